/*
 * Encoder for TwoStepMessage, exposed through one shared INSTANCE. At class load it chains two
 * FieldTag descriptors through TagChain.next and passes the second through b_2.h to a_2.d.
 */
package app.collect;

import android.support.v4.media.a_2;
import android.support.v4.media.b_2;

import encoding.Emitter;
import encoding.Initializer;
import proto.TagBuilder;
import tags.TagChain;

public final class TwoStepEncoder implements Initializer<TwoStepMessage> {
    public static final TwoStepEncoder INSTANCE = new TwoStepEncoder();

    // Builds the field descriptors for tags 1 and 2.
    static {
        final TagBuilder tag0 = new TagBuilder(2);
        tag0.tag = 1;
        final TagBuilder tag1 = TagChain.next(b_2.h(FieldTag.class, tag0.build()), 2);
        tag1.tag = 2;
        // Only the tag 2 descriptor reaches a_2.d; the tag 1 descriptor just feeds TagChain.next.
        a_2.d(b_2.h(FieldTag.class, tag1.build()));
    }

    @Override
    public final void encode(TwoStepMessage obj, Emitter emitter) {
        throw null;
    }
}
