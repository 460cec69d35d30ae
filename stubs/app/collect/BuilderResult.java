// Stand-in for protobuf-lite's MessageLite (what a builder builds)
package app.collect;

public interface BuilderResult {
}
