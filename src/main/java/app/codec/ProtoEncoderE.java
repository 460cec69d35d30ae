/*
 * Singleton encoder for ProtoMessageE. The static block sets INSTANCE, then makes ProtoField
 * annotations for tags 1, 2 and 3 with DEFAULT signedness. Tags 1 and 2 each go into a one-entry
 * map keyed by annotation type, and tag 3 goes with an empty map to a helper.
 */
package app.codec;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ProtoEncoderE implements encoders.Initializer {
    public static final ProtoEncoderE INSTANCE;

    static {
        // Builds the field annotations for proto tags 1 to 3; the maps are not kept.
        Signedness encoding = Signedness.DEFAULT;
        INSTANCE = new ProtoEncoderE();
        // Tag 1 comes first, then tag 2 at annotation1, each with the same encoding.
        Annotation annotation = new ProtoField(1, encoding);
        Map map = new HashMap<>();
        map.put(annotation.annotationType(), annotation);
        // The map is copied before wrapping, so the wrapper holds the single entry put on the line
        // above.
        Collections.unmodifiableMap(new HashMap<>(map));
        Annotation annotation1 = new ProtoField(2, encoding);
        Map map2 = new HashMap<>();
        map2.put(annotation1.annotationType(), annotation1);
        Collections.unmodifiableMap(new HashMap<>(map2));
        ProtoField lastField = new ProtoField(3, encoding);
        HashMap lastMap = new HashMap<>();
        android.support.v4.media.a_2.e(lastField, lastMap, lastField, lastMap);
    }

    @Override
    public final void encode(Object value, Object target) {
        // A wrong value or target type throws ClassCastException at these casts.
        ProtoMessageE message = (ProtoMessageE) value;
        encoders.Emitter emitter = (encoders.Emitter) target;
        throw null;
    }
}
