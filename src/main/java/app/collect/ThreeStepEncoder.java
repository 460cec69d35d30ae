/*
 * Encoder for ThreeStepMessage, exposed through one shared INSTANCE. At class load it chains three
 * FieldTag descriptors through TagChain.next and passes the last one through b_2.h to a_2.d.
 */
package app.collect;

import android.support.v4.media.a_2;
import android.support.v4.media.b_2;

import encoding.Emitter;
import encoding.Initializer;
import proto.TagBuilder;
import tags.TagChain;

public final class ThreeStepEncoder implements Initializer<ThreeStepMessage> {
    public static final ThreeStepEncoder INSTANCE = new ThreeStepEncoder();

    // Builds the field descriptors for tags 1 to 3.
    static {
        final TagBuilder tag0 = new TagBuilder(2);
        tag0.tag = 1;
        final TagBuilder tag1 = TagChain.next(b_2.h(FieldTag.class, tag0.build()), 2);
        tag1.tag = 2;
        final TagBuilder tag2 = TagChain.next(b_2.h(FieldTag.class, tag1.build()), 2);
        tag2.tag = 3;
        // Only the tag 3 descriptor reaches a_2.d; the first two feed TagChain.next.
        a_2.d(b_2.h(FieldTag.class, tag2.build()));
    }

    @Override
    public final void encode(ThreeStepMessage obj, Emitter emitter) {
        throw null;
    }
}
