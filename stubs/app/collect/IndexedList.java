// Stand-in for protobuf-lite's PrimitiveNonBoxingCollection marker
package app.collect;

public interface IndexedList {
}
