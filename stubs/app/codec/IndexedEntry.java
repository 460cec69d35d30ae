// Stand-in for Guava's compact hash map internals (CompactHashMap.MapEntry)
package app.codec;

import java.util.Map;

public final class IndexedEntry implements Map.Entry {
    public final CompactArrayMap map;
    public final Object key;
    public int lastKnownIndex;

    public IndexedEntry(CompactArrayMap map, int index) {
        this.map = map;
        this.key = map.keys[index];
        this.lastKnownIndex = index;
    }

    int index() {
        if (lastKnownIndex >= map.size || !Preconditions.equal(key, map.keys[lastKnownIndex])) {
            lastKnownIndex = map.indexOf(key);
        }
        return lastKnownIndex;
    }

    public Object getKey() {
        return key;
    }

    public Object getValue() {
        int index = index();
        return index == -1 ? null : map.values[index];
    }

    public Object setValue(Object value) {
        int index = index();
        if (index == -1) {
            return map.put(key, value);
        }
        Object old = map.values[index];
        map.values[index] = value;
        return old;
    }

    public boolean equals(Object o) {
        return o instanceof Map.Entry && Preconditions.equal(key, ((Map.Entry) o).getKey())
                && Preconditions.equal(getValue(), ((Map.Entry) o).getValue());
    }

    public int hashCode() {
        Object value = getValue();
        return (key == null ? 0 : key.hashCode()) ^ (value == null ? 0 : value.hashCode());
    }
}
