/*
 * Walks a CompactArrayMap by index and returns the value stored at each position of its values
 * array.
 */
package app.codec;

import visionutil.CompactMapIterator;

public final class ValueIterator extends CompactMapIterator {
    public final CompactArrayMap map;

    public ValueIterator(CompactArrayMap compactArrayMap) {
        super(compactArrayMap);
        this.map = compactArrayMap;
    }

    @Override
    public final Object elementAt(int index) {
        return this.map.values[index];
    }
}
