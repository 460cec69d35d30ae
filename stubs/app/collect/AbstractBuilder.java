// Stand-in for protobuf-lite's AbstractMessageLite.Builder
package app.collect;

public abstract class AbstractBuilder<M, B> implements Cloneable {
    public abstract BuilderResult buildResult();

    public abstract ProtoMessage getDefaultInstanceForType();
}
