// Stand-in for protobuf-lite's Internal.ProtobufList
package app.collect;

import java.util.List;

public interface ProtoList extends List {
    boolean isMutable();

    void makeImmutable();

    ProtoList copyWithCapacity(int capacity);
}
