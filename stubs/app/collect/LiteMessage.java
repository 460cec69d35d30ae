// Stand-in for protobuf-lite's MessageLite
package app.collect;

public interface LiteMessage extends BuilderResult {
    AbstractBuilder newBuilderForType();

    AbstractBuilder toBuilder();

    LiteMessage getDefaultInstanceForType();

    MessageParser getParserForType();

    void mergeFrom(ExtensionTable registry);

    Object clone();
}
