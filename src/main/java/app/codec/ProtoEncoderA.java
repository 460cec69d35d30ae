/*
 * Singleton encoder for ProtoMessageA. Its static block builds the ProtoField for tag 1 with
 * DEFAULT signedness and passes it, with an empty map, to a helper.
 */
package app.codec;

import java.util.HashMap;

public final class ProtoEncoderA implements encoders.Initializer {
    public static final ProtoEncoderA INSTANCE = new ProtoEncoderA();

    static {
        // Builds the field annotation for proto tag 1.
        Signedness encoding = Signedness.DEFAULT;
        ProtoField lastField = new ProtoField(1, encoding);
        HashMap lastMap = new HashMap<>();
        android.support.v4.media.a_2.e(lastField, lastMap, lastField, lastMap);
    }

    @Override
    public final void encode(Object value, Object target) {
        // A value that is not a ProtoMessageA, or a target that is not an Emitter, fails here with
        // ClassCastException.
        ProtoMessageA message = (ProtoMessageA) value;
        encoders.Emitter emitter = (encoders.Emitter) target;
        throw null;
    }
}
