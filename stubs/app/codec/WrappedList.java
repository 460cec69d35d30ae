// Stand-in for Guava's AbstractMapBasedMultimap.WrappedList
package app.codec;

import java.util.List;

/**
 * Adds no List methods here, unlike Guava's WrappedList.
 */
public class WrappedList extends TrackedCollection {
    public WrappedList(MapBackedMultimap parent, Object key, List delegate, TrackedCollection ancestor) {
        super(parent, key, delegate, ancestor);
    }
}
