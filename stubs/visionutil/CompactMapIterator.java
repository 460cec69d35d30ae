// Stand-in for Guava's compact hash map internals (CompactHashMap.Itr)
package visionutil;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.NoSuchElementException;

import app.codec.CompactArrayMap;

public abstract class CompactMapIterator implements Iterator {
    public final CompactArrayMap owner;
    public int expectedMetadata;
    public int currentIndex;
    public int indexToRemove = -1;

    public CompactMapIterator(CompactArrayMap map) {
        this.owner = map;
        this.expectedMetadata = map.metadata;
    }

    public abstract Object elementAt(int index);

    public boolean hasNext() {
        return currentIndex < owner.size;
    }

    public Object next() {
        if (owner.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        indexToRemove = currentIndex++;
        return elementAt(indexToRemove);
    }

    public void remove() {
        if (owner.metadata != expectedMetadata) {
            throw new ConcurrentModificationException();
        }
        if (indexToRemove < 0) {
            throw new IllegalStateException("no calls to next() since the last call to remove()");
        }
        owner.remove(owner.keys[indexToRemove]);
        expectedMetadata += 32;
        // The last entry has moved into the removed slot, so it comes next.
        currentIndex = indexToRemove;
        indexToRemove = -1;
    }
}
