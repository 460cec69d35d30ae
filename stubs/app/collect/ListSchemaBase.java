// Stand-in for protobuf-lite's ListFieldSchema
package app.collect;

public abstract class ListSchemaBase {
    public abstract void makeImmutableAt(Object message, long offset);

    public abstract void mergeListsAt(long offset, Object message, Object other);
}
