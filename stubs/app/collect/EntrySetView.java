// Stand-in for protobuf-lite's SmallSortedMap.EntrySet
package app.collect;

import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class EntrySetView extends AbstractSet {
    public final HybridSortedMap map;

    public EntrySetView(HybridSortedMap map) {
        this.map = map;
    }

    @Override
    public Iterator iterator() {
        // A copy is iterated and its remove throws, while protobuf's entry iterator is live and
        // removes through the map.
        List all = new ArrayList(map.entries);
        all.addAll(map.overflow.entrySet());
        return Collections.unmodifiableList(all).iterator();
    }

    @Override
    public int size() {
        return map.size();
    }
}
