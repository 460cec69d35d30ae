/*
 * Walks a CompactArrayMap by index and returns the key stored at each position of its keys array.
 */
package app.codec;

import visionutil.CompactMapIterator;

public final class KeyIterator extends CompactMapIterator {
    public final CompactArrayMap map;

    public KeyIterator(CompactArrayMap compactArrayMap) {
        super(compactArrayMap);
        this.map = compactArrayMap;
    }

    @Override
    public final Object elementAt(int index) {
        return this.map.keys[index];
    }
}
