// Stand-in for Guava's AbstractMapBasedMultimap
package app.codec;

import java.util.Collection;
import java.util.Map;

public abstract class MapBackedMultimap<K, V> {
    public final Map backingMap;
    public int totalSize;

    /**
     * No empty-map check here, unlike Guava, which rejects a non-empty map.
     */
    public MapBackedMultimap(Map backingMap) {
        this.backingMap = backingMap;
    }

    /** The live collection of values for key, empty if there are none. */
    public abstract Collection getValues(Object key);
}
