// Stand-in for protobuf-lite's LazyStringList
package app.collect;

import java.util.List;

public interface UnmodifiableListView extends List {
    List asReadOnly();
}
