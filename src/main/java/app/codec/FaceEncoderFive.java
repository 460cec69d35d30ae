/*
 * Holds the one shared FaceMessageFive encoder, an encoders.Initializer created when the class
 * loads. The static initializer also builds ProtoFieldImpl annotations for tags 1 to 3, all with
 * the default signedness. Only the tag 3 annotation, with an empty raw map, is passed on to a_2.e.
 */
package app.codec;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FaceEncoderFive implements encoders.Initializer {
    public static final FaceEncoderFive INSTANCE;

    static {
        Signedness signedness = Signedness.DEFAULT;
        INSTANCE = new FaceEncoderFive();
        // Builds the @Protobuf property maps for tags 1 to 3; the results are not kept.
        Annotation field1 = new ProtoFieldImpl(1, signedness);
        Map properties1 = new HashMap<>();
        properties1.put(field1.annotationType(), field1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        Annotation field2 = new ProtoFieldImpl(2, signedness);
        Map properties2 = new HashMap<>();
        properties2.put(field2.annotationType(), field2);
        Collections.unmodifiableMap(new HashMap<>(properties2));
        ProtoFieldImpl field3 = new ProtoFieldImpl(3, signedness);
        HashMap properties3 = new HashMap<>();
        android.support.v4.media.a_2.e(field3, properties3, field3, properties3);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A first argument that is not a FaceMessageFive, or a second that is not an
        // encoders.Emitter, fails here with ClassCastException.
        FaceMessageFive message = (FaceMessageFive) obj;
        encoders.Emitter emitter = (encoders.Emitter) obj2;
        throw null;
    }
}
