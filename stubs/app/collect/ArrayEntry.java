// Stand-in for protobuf-lite's SmallSortedMap.Entry
package app.collect;

import java.util.Map;
import java.util.Objects;

public final class ArrayEntry implements Map.Entry {
    public final HybridSortedMap map;
    public final Comparable key;
    public Object value;

    public ArrayEntry(HybridSortedMap map, Comparable key, Object value) {
        this.map = map;
        this.key = key;
        this.value = value;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        return value;
    }

    public Object setValue(Object newValue) {
        map.checkMutable();
        Object old = value;
        value = newValue;
        return old;
    }

    public boolean equals(Object o) {
        return o instanceof Map.Entry && Objects.equals(key, ((Map.Entry) o).getKey())
                && Objects.equals(value, ((Map.Entry) o).getValue());
    }

    public int hashCode() {
        return Objects.hashCode(key) ^ Objects.hashCode(value);
    }
}
