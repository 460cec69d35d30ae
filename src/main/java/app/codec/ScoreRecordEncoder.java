/*
 * Encoder for ScoreRecord values, used through the static INSTANCE that Preconditions.configure
 * registers for the ScoreRecord class. Class initialization assigns INSTANCE and then builds a
 * ProtoField annotation for each field tag, all carrying the same DEFAULT signedness.
 */
package app.codec;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.Emitter;
import encoding.ValueEncoder;

public final class ScoreRecordEncoder implements ValueEncoder {
    public static final ScoreRecordEncoder INSTANCE;

    // Field descriptors for tags 1 to 4.
    static {
        Signedness signedness = Signedness.DEFAULT;
        INSTANCE = new ScoreRecordEncoder();
        Annotation protoField = new ProtoField(1, signedness);
        Map map = new HashMap();
        // Keying by annotationType() leaves exactly one descriptor in each map.
        map.put(protoField.annotationType(), protoField);
        Collections.unmodifiableMap(new HashMap(map));
        Annotation protoField2 = new ProtoField(2, signedness);
        Map map2 = new HashMap();
        map2.put(protoField2.annotationType(), protoField2);
        Collections.unmodifiableMap(new HashMap(map2));
        Annotation protoField3 = new ProtoField(3, signedness);
        Map map3 = new HashMap();
        map3.put(protoField3.annotationType(), protoField3);
        Collections.unmodifiableMap(new HashMap(map3));
        ProtoField protoField4 = new ProtoField(4, signedness);
        HashMap map4 = new HashMap();
        android.support.v4.media.a_2.e(protoField4, map4, protoField4, map4);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // A value that is not a ScoreRecord, or an output that is not an Emitter, fails here with
        // ClassCastException.
        ScoreRecord scoreRecord = (ScoreRecord) obj;
        Emitter emitter = (Emitter) obj2;
        throw null;
    }
}
