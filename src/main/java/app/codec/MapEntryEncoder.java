/*
 * Writes a Map.Entry as two fields through the emitter given as target: first the key under
 * KEY_DESCRIPTOR, then the value under VALUE_DESCRIPTOR.
 */
package app.codec;

import java.io.IOException;
import java.util.Map;

public final class MapEntryEncoder implements encoders.Initializer {
    public static final MapEntryEncoder INSTANCE = new MapEntryEncoder();

    @Override
    public final void encode(Object obj, Object target) throws IOException {
        Map.Entry entry = (Map.Entry) obj;
        // If target is not an encoders.Emitter, this cast throws ClassCastException before
        // anything is written.
        encoders.Emitter emitter = (encoders.Emitter) target;
        emitter.add(ProtoWriter.KEY_DESCRIPTOR, entry.getKey());
        emitter.add(ProtoWriter.VALUE_DESCRIPTOR, entry.getValue());
    }
}
