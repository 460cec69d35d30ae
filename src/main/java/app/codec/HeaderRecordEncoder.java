/*
 * Encoder for HeaderRecord values, used through the static INSTANCE that Preconditions.configure
 * registers for the HeaderRecord class. Class initialization first assigns INSTANCE and then
 * builds a ProtoField annotation for each field tag, every one with DEFAULT signedness.
 */
package app.codec;

import java.lang.annotation.Annotation;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import encoding.Emitter;
import encoding.ValueEncoder;

public final class HeaderRecordEncoder implements ValueEncoder {
    public static final HeaderRecordEncoder INSTANCE;

    // Field descriptors for tags 1 and 2.
    static {
        Signedness signedness = Signedness.DEFAULT;
        INSTANCE = new HeaderRecordEncoder();
        Annotation protoField = new ProtoField(1, signedness);
        Map map = new HashMap();
        // The map is keyed by the annotation's own type, so each descriptor map holds exactly one
        // entry.
        map.put(protoField.annotationType(), protoField);
        Collections.unmodifiableMap(new HashMap(map));
        ProtoField protoField2 = new ProtoField(2, signedness);
        HashMap map2 = new HashMap();
        android.support.v4.media.a_2.e(protoField2, map2, protoField2, map2);
    }

    @Override
    public final void encode(Object obj, Object obj2) {
        HeaderRecord headerRecord = (HeaderRecord) obj;
        Emitter emitter = (Emitter) obj2;
        throw null;
    }
}
