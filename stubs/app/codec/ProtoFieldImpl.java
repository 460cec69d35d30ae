// Stand-in for the Firebase encoders @Protobuf annotation, the same as ProtoField
package app.codec;

public final class ProtoFieldImpl extends ProtoField {
    public ProtoFieldImpl(int tag, Signedness intEncoding) {
        super(tag, intEncoding);
    }
}
