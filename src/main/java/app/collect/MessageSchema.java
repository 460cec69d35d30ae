/*
 * Declares the operations a schema supplies for one message type, covering creation, merging,
 * parsing a byte range, serialization, equality, hashing and freezing.
 */
package app.collect;

public interface MessageSchema<T> {
    boolean isInitialized(T message);

    int getSerializedSize(T message);

    void makeImmutable(T message);

    T newInstance();

    int computeHashCode(T message);

    void mergeFrom(T message, T other);

    boolean isEqual(T message, T other);

    void mergeFromBytes(T message, byte[] data, int offset, int limit, RegistryLite registers) throws ProtoParseException;

    void writeTo(T message, CodedOutput output);
}
