/*
 * Encoder for LabelRecord values, reached through the static INSTANCE that Preconditions.configure
 * registers for the LabelRecord class. Class initialization assigns INSTANCE before building one
 * ProtoField annotation per field tag, all sharing the DEFAULT signedness read at the start.
 */
package app.codec;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.Emitter;
import encoding.ValueEncoder;

public final class LabelRecordEncoder implements ValueEncoder {
    public static final LabelRecordEncoder INSTANCE;

    // Field descriptors for tags 1 to 3.
    static {
        Signedness signedness = Signedness.DEFAULT;
        INSTANCE = new LabelRecordEncoder();
        Annotation protoField = new ProtoField(1, signedness);
        Map map = new HashMap();
        // Keyed by annotationType(), so each of these maps holds a single descriptor entry.
        map.put(protoField.annotationType(), protoField);
        Collections.unmodifiableMap(new HashMap(map));
        Annotation protoField2 = new ProtoField(2, signedness);
        Map map2 = new HashMap();
        map2.put(protoField2.annotationType(), protoField2);
        Collections.unmodifiableMap(new HashMap(map2));
        ProtoField protoField3 = new ProtoField(3, signedness);
        HashMap map3 = new HashMap();
        android.support.v4.media.a_2.e(protoField3, map3, protoField3, map3);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        // An argument that is not a LabelRecord, or an output that is not an Emitter, fails here
        // with ClassCastException.
        LabelRecord labelRecord = (LabelRecord) obj;
        Emitter emitter = (Emitter) obj2;
        throw null;
    }
}
