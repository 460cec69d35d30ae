/*
 * Keeps each key's values as a List inside the backing map. getValues wraps that list in a view,
 * picking the view by whether the list supports random access.
 */
package app.codec;

import java.util.ArrayList;
import java.util.List;
import java.util.RandomAccess;

public class ListBackedMultimap<K, V> extends MapBackedMultimap<Object, Object> implements ListMultimapContract<Object, Object> {
    @Override
    public final WrappedList getValues(Object obj) {
        List list = (List) this.backingMap.get(obj);
        // For a missing key a fresh empty list with capacity 3 is made, and this method does not
        // put it into the backing map.
        if (list == null) {
            list = new ArrayList(3);
        }
        return list instanceof RandomAccess ? new RandomAccessWrappedList(this, obj, list, null) : new WrappedList(this, obj, list, null);
    }

    public ListBackedMultimap(CompactArrayMap compactArrayMap) {
        super(compactArrayMap);
    }
}
