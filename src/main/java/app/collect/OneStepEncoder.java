/*
 * Encoder for OneStepMessage, exposed through one shared INSTANCE. When the class loads, its
 * static block builds a FieldTag descriptor numbered 1 from a TagBuilder and hands it through
 * b_2.h to a_2.d.
 */
package app.collect;

import android.support.v4.media.a_2;
import android.support.v4.media.b_2;

import encoding.Emitter;
import encoding.Initializer;
import proto.TagBuilder;

public final class OneStepEncoder implements Initializer<OneStepMessage> {
    public static final OneStepEncoder INSTANCE = new OneStepEncoder();

    // Builds the field descriptor for tag 1.
    static {
        final TagBuilder tag = new TagBuilder(2);
        tag.tag = 1;
        a_2.d(b_2.h(FieldTag.class, tag.build()));
    }

    @Override
    public final void encode(OneStepMessage obj, Emitter emitter) {
        throw null;
    }
}
