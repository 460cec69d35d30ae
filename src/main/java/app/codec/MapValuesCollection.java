/*
 * Live view of a map's values: clear, contains, isEmpty and size go straight to the backing map,
 * and removals change the map itself. Each removal method first tries the AbstractCollection path
 * through the iterator and, when that throws UnsupportedOperationException, falls back to working
 * through the map's entries and keys.
 */
package app.codec;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;

import org.checkerframework.checker.nullness.compatqual.NullableDecl;

public final class MapValuesCollection<K, V> extends AbstractCollection<V> {
    public final Map<K, V> map;

    public MapValuesCollection(Map<K, V> map) {
        this.map = map;
    }

    public final void clear() {
        map.clear();
    }

    public final boolean contains(@NullableDecl Object obj) {
        return map.containsValue(obj);
    }

    public final boolean isEmpty() {
        return map.isEmpty();
    }

    public final Iterator<V> iterator() {
        return new EntryValueIterator(this.map.entrySet().iterator());
    }

    public final boolean remove(Object obj) {
        try {
            return super.remove(obj);
        } catch (UnsupportedOperationException unused) {
            // The fallback removes only the first entry whose value matches under the null-safe
            // Preconditions.equal, and returns right after changing the map so the entry iteration
            // never resumes.
            for (Entry<K, V> key : this.map.entrySet()) {
                if (Preconditions.equal(obj, key.getValue())) {
                    this.map.remove(key.getKey());
                    return true;
                }
            }
            return false;
        }
    }

    public final boolean removeAll(Collection<?> collection) {
        // Fails with NullPointerException on a null argument before any removal starts.
        collection.getClass();
        try {
            return super.removeAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Keys are collected first and removed afterwards in one keySet call, since removing
            // from the map while iterating entrySet would disturb that iteration.
            Set hashSet = new HashSet();
            for (Entry<K, V> entry : this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().removeAll(hashSet);
        }
    }

    public final boolean retainAll(Collection<?> collection) {
        collection.getClass();
        try {
            return super.retainAll(collection);
        } catch (UnsupportedOperationException unused) {
            // Collects the keys whose values appear in the argument; keySet().retainAll then drops
            // every other entry.
            Set hashSet = new HashSet();
            for (Entry<K, V> entry : this.map.entrySet()) {
                if (collection.contains(entry.getValue())) {
                    hashSet.add(entry.getKey());
                }
            }
            return this.map.keySet().retainAll(hashSet);
        }
    }

    public final int size() {
        return this.map.size();
    }
}
