// Stand-in for protobuf-lite's UnmodifiableLazyStringList
package app.collect;

import java.util.AbstractList;
import java.util.List;

public final class ReadOnlyLazyList extends AbstractList {
    public final List list;

    public ReadOnlyLazyList(List list) {
        this.list = list;
    }

    public Object get(int index) {
        return list.get(index);
    }

    public int size() {
        return list.size();
    }
}
