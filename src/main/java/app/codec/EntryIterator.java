/*
 * Walks a CompactArrayMap by index and yields, for each position, a new IndexedEntry view over the
 * same map.
 */
package app.codec;

import visionutil.CompactMapIterator;

public final class EntryIterator extends CompactMapIterator {
    public final CompactArrayMap map;

    public EntryIterator(CompactArrayMap compactArrayMap) {
        super(compactArrayMap);
        this.map = compactArrayMap;
    }

    @Override
    public final Object elementAt(int index) {
        return new IndexedEntry(this.map, index);
    }
}
