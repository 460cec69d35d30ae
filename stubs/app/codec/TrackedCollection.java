// Stand-in for Guava's AbstractMapBasedMultimap.WrappedCollection
package app.codec;

import java.util.AbstractCollection;
import java.util.Collection;
import java.util.Iterator;

/** Live view of one key's values; the key enters the map with its first value and leaves with its last. */
public class TrackedCollection extends AbstractCollection {
    public final MapBackedMultimap parent;
    public final Object key;
    public Collection delegate;
    public final TrackedCollection ancestor;

    public TrackedCollection(MapBackedMultimap parent, Object key, Collection delegate, TrackedCollection ancestor) {
        this.parent = parent;
        this.key = key;
        this.delegate = delegate;
        this.ancestor = ancestor;
    }

    /** Picks up the list that another view of the same key has put into the map since. */
    public void refreshIfEmpty() {
        if (ancestor != null) {
            ancestor.refreshIfEmpty();
        } else if (delegate.isEmpty()) {
            Collection current = (Collection) parent.backingMap.get(key);
            if (current != null) {
                delegate = current;
            }
        }
    }

    public void removeIfEmpty() {
        if (ancestor != null) {
            ancestor.removeIfEmpty();
        } else if (delegate.isEmpty()) {
            parent.backingMap.remove(key);
        }
    }

    @Override
    public boolean add(Object value) {
        refreshIfEmpty();
        boolean wasEmpty = delegate.isEmpty();
        // Unlike Guava, add's result is ignored, so totalSize grows and true returns even if
        // nothing was added. A view with an ancestor never puts its list into the map.
        delegate.add(value);
        parent.totalSize++;
        if (wasEmpty && ancestor == null) {
            parent.backingMap.put(key, delegate);
        }
        return true;
    }

    @Override
    public Iterator iterator() {
        refreshIfEmpty();
        return new ModCheckingIterator(this);
    }

    @Override
    public int size() {
        refreshIfEmpty();
        return delegate.size();
    }
}
