// Stand-in for Guava's Maps.valueIterator
package app.codec;

import java.util.Iterator;
import java.util.Map;

public final class EntryValueIterator implements Iterator {
    public final Iterator<? extends Map.Entry> entries;

    public EntryValueIterator(Iterator<? extends Map.Entry> entries) {
        this.entries = entries;
    }

    public boolean hasNext() {
        return entries.hasNext();
    }

    public Object next() {
        return entries.next().getValue();
    }

    public void remove() {
        entries.remove();
    }
}
