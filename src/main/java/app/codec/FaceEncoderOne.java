/*
 * Holds the one shared FaceMessageOne encoder, an encoders.Initializer created when the class
 * loads. The static initializer also builds ProtoFieldImpl annotations for tags 1 to 7, all with
 * the default signedness. Tags 1 to 6 each go into a one-entry map keyed by annotation type, which
 * is then copied into an unmodifiable map.
 */
package app.codec;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class FaceEncoderOne implements encoders.Initializer {
    public static final FaceEncoderOne INSTANCE;

    static {
        Signedness signedness = Signedness.DEFAULT;
        // INSTANCE is assigned first in the static initializer, before any annotation is built.
        INSTANCE = new FaceEncoderOne();
        // Builds the @Protobuf property maps for tags 1 to 7; the results are not kept.
        Annotation field1 = new ProtoFieldImpl(1, signedness);
        Map properties1 = new HashMap<>();
        properties1.put(field1.annotationType(), field1);
        Collections.unmodifiableMap(new HashMap<>(properties1));
        Annotation field2 = new ProtoFieldImpl(2, signedness);
        Map properties2 = new HashMap<>();
        properties2.put(field2.annotationType(), field2);
        Collections.unmodifiableMap(new HashMap<>(properties2));
        Annotation field3 = new ProtoFieldImpl(3, signedness);
        Map properties3 = new HashMap<>();
        properties3.put(field3.annotationType(), field3);
        Collections.unmodifiableMap(new HashMap<>(properties3));
        Annotation field4 = new ProtoFieldImpl(4, signedness);
        Map properties4 = new HashMap<>();
        properties4.put(field4.annotationType(), field4);
        Collections.unmodifiableMap(new HashMap<>(properties4));
        Annotation field5 = new ProtoFieldImpl(5, signedness);
        Map properties5 = new HashMap<>();
        properties5.put(field5.annotationType(), field5);
        Collections.unmodifiableMap(new HashMap<>(properties5));
        Annotation field6 = new ProtoFieldImpl(6, signedness);
        Map properties6 = new HashMap<>();
        properties6.put(field6.annotationType(), field6);
        Collections.unmodifiableMap(new HashMap<>(properties6));
        // Tag 7 alone is handed on, as a ProtoFieldImpl with a still-empty raw HashMap, to a_2.e
        // instead of following the put-and-copy steps used for tags 1 to 6.
        ProtoFieldImpl field7 = new ProtoFieldImpl(7, signedness);
        HashMap properties7 = new HashMap<>();
        android.support.v4.media.a_2.e(field7, properties7, field7, properties7);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A first argument that is not a FaceMessageOne, or a second that is not an
        // encoders.Emitter, fails here with ClassCastException.
        FaceMessageOne message = (FaceMessageOne) obj;
        encoders.Emitter emitter = (encoders.Emitter) obj2;
        throw null;
    }
}
