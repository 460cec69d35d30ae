/*
 * Iterator over a TrackedCollection's current delegate that detects when the owner has swapped in
 * a different delegate collection. It remembers the delegate seen at construction; hasNext and
 * next first let the owner refresh and then compare identities, and remove keeps the parent's
 * total size in step.
 */
package app.codec;

import java.util.Collection;
import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ModCheckingIterator implements Iterator {
    public final Collection collection;
    public final Iterator delegate;
    public final TrackedCollection owner;

    public ModCheckingIterator(TrackedCollection wrapped) {
        this.owner = wrapped;
        this.collection = wrapped.delegate;
        // A List delegate is walked with a ListIterator, any other collection with its plain
        // iterator.
        this.delegate = collection instanceof List ? ((List) collection).listIterator() : collection.iterator();
    }

    public ModCheckingIterator(TrackedCollection wrapped, ListIterator collection) {
        this.owner = wrapped;
        this.collection = wrapped.delegate;
        this.delegate = collection;
    }

    final void checkModCount() {
        owner.refreshIfEmpty();
        // Identity, not equals, is compared, so a replaced delegate raises
        // ConcurrentModificationException even when its contents match.
        if (owner.delegate != collection) {
            throw new ConcurrentModificationException();
        }
    }

    public final boolean hasNext() {
        checkModCount();
        return delegate.hasNext();
    }

    public final Object next() {
        checkModCount();
        return delegate.next();
    }

    public final void remove() {
        Iterator iterator = delegate;
        iterator.remove();
        TrackedCollection wrapped = owner;
        // The total drops only after the delegate removal has succeeded; removeIfEmpty then runs
        // on the owner.
        wrapped.parent.totalSize--;
        wrapped.removeIfEmpty();
    }
}
