// Stand-in for Guava's AbstractMapBasedMultimap.RandomAccessWrappedList
package app.codec;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessWrappedList extends WrappedList implements RandomAccess {
    public RandomAccessWrappedList(MapBackedMultimap parent, Object key, List delegate, TrackedCollection ancestor) {
        super(parent, key, delegate, ancestor);
    }
}
