/*
 * Holds the one shared FaceMessageTwo encoder, an encoders.Initializer created when the class
 * loads. The static initializer builds tag 1 and tag 2 ProtoFieldImpl annotations with the default
 * signedness. Only the tag 2 annotation, with an empty map, is passed on to a_2.e.
 */
package app.codec;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FaceEncoderTwo implements encoders.Initializer {
    public static final FaceEncoderTwo INSTANCE;

    static {
        Signedness signedness = Signedness.DEFAULT;
        INSTANCE = new FaceEncoderTwo();
        // Builds the @Protobuf property maps for tags 1 and 2; the results are not kept.
        Annotation field1 = new ProtoFieldImpl(1, signedness);
        Map properties1 = new HashMap<>();
        properties1.put(field1.annotationType(), field1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        ProtoFieldImpl field2 = new ProtoFieldImpl(2, signedness);
        HashMap properties2 = new HashMap<>();
        android.support.v4.media.a_2.e(field2, properties2, field2, properties2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // An argument of another type fails here with ClassCastException.
        FaceMessageTwo message = (FaceMessageTwo) obj;
        encoders.Emitter emitter = (encoders.Emitter) obj2;
        throw null;
    }
}
