/*
 * Singleton encoder for ProtoMessageI. The static block runs once at class load: it sets INSTANCE,
 * then creates ProtoField annotations for tags 1 through 5, all with DEFAULT signedness. Tags 1 to
 * 4 each go into a one-entry map keyed by annotationType(), which is copied and wrapped
 * unmodifiable. Tag 5 is passed with an empty map to a helper.
 */
package app.codec;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderI implements encoders.Initializer {
    public static final ProtoEncoderI INSTANCE;

    static {
        // Builds the field annotations for proto tags 1 to 5; the maps are not kept.
        Signedness encoding = Signedness.DEFAULT;
        INSTANCE = new ProtoEncoderI();
        // Each group of four lines covers one tag, from 1 here up to 4 at annotation3.
        Annotation annotation = new ProtoField(1, encoding);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        // The copy made by new HashMap holds the one entry put just above, and that copy is what
        // gets wrapped.
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new ProtoField(2, encoding);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        Annotation annotation2 = new ProtoField(3, encoding);
        Map map4 = new HashMap<>();
        map4.put(annotation2.annotationType(), annotation2);
        Collections.unmodifiableMap(new HashMap<>(map4));
        Annotation annotation3 = new ProtoField(4, encoding);
        Map map6 = new HashMap<>();
        map6.put(annotation3.annotationType(), annotation3);
        Collections.unmodifiableMap(new HashMap<>(map6));
        // Tag 5 is the final tag and gets an empty map with the helper call.
        ProtoField lastField = new ProtoField(5, encoding);
        HashMap lastMap = new HashMap<>();
        android.support.v4.media.a_2.e(lastField, lastMap, lastField, lastMap);
    }

    @Override
    public final void encode(Object value, Object target) {
        // Casts throw ClassCastException when value is not a ProtoMessageI or target is not an
        // encoders.Emitter.
        ProtoMessageI message = (ProtoMessageI) value;
        encoders.Emitter emitter = (encoders.Emitter) target;
        throw null;
    }
}
