// Stand-in for Guava's compact hash map internals (CompactHashMap, with its entry-set view)
package app.codec;

import java.util.Set;

public class CompactHashMap extends CompactArrayMap {
    @Override
    public Set entrySet() {
        return new EntrySetView(this);
    }
}
