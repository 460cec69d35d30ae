/*
 * Fallback encoder, shared as one instance, that rejects any non-null value with an
 * EncoderException naming the value's class.
 */
package app.collect;

import encoding.Emitter;
import encoding.EncoderException;
import encoding.Initializer;

public final class MissingEncoder implements Initializer<Object> {
    public static final MissingEncoder INSTANCE = new MissingEncoder();

    @Override
    public final void encode(Object obj, Emitter emitter) {
        // String.valueOf maps a null canonical name, as for anonymous classes, to the text null.
        String valueOf = String.valueOf(obj.getClass().getCanonicalName());
        throw new EncoderException(valueOf.length() != 0 ? "Couldn't find encoder for type ".concat(valueOf) : new String("Couldn't find encoder for type "));
    }
}
