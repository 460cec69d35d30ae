// Stand-in for protobuf-lite's LazyStringArrayList
package app.collect;

import java.util.ArrayList;
import java.util.List;

public final class LazyArrayList extends ArrayList implements UnmodifiableListView {
    public LazyArrayList(int capacity) {
        super(capacity);
    }

    public List asReadOnly() {
        return new ReadOnlyLazyList(this);
    }
}
