/*
 * Holds the one shared FaceMessageThree encoder, created by its field initializer before the
 * static block runs. That block builds a tag 1 ProtoFieldImpl with the default signedness and
 * passes it, with an empty map, to a_2.e.
 */
package app.codec;

import java.util.HashMap;

public final class FaceEncoderThree implements encoders.Initializer {
    public static final FaceEncoderThree INSTANCE = new FaceEncoderThree();

    static {
        Signedness signedness = Signedness.DEFAULT;
        ProtoFieldImpl field1 = new ProtoFieldImpl(1, signedness);
        HashMap properties1 = new HashMap<>();
        android.support.v4.media.a_2.e(field1, properties1, field1, properties1);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        FaceMessageThree message = (FaceMessageThree) obj;
        encoders.Emitter emitter = (encoders.Emitter) obj2;
        throw null;
    }
}
