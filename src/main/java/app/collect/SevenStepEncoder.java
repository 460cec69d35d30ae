/*
 * Encoder for SevenStepMessage, exposed through one shared INSTANCE. When the class loads, its
 * static block produces FieldTag descriptors numbered 1 through 7 in sequence. Each builder after
 * the first comes from TagChain.next applied to the previous descriptor, and the last descriptor
 * is passed through b_2.h to a_2.d.
 */
package app.collect;

import android.support.v4.media.a_2;
import android.support.v4.media.b_2;

import encoding.Emitter;
import encoding.Initializer;
import proto.TagBuilder;
import tags.TagChain;

public final class SevenStepEncoder implements Initializer<SevenStepMessage> {
    public static final SevenStepEncoder INSTANCE = new SevenStepEncoder();

    // Builds the field descriptors for tags 1 to 7, each one chained from the previous.
    static {
        final TagBuilder tag0 = new TagBuilder(2);
        tag0.tag = 1;
        final TagBuilder tag1 = TagChain.next(b_2.h(FieldTag.class, tag0.build()), 2);
        tag1.tag = 2;
        final TagBuilder tag2 = TagChain.next(b_2.h(FieldTag.class, tag1.build()), 2);
        tag2.tag = 3;
        final TagBuilder tag3 = TagChain.next(b_2.h(FieldTag.class, tag2.build()), 2);
        tag3.tag = 4;
        final TagBuilder tag4 = TagChain.next(b_2.h(FieldTag.class, tag3.build()), 2);
        tag4.tag = 5;
        final TagBuilder tag5 = TagChain.next(b_2.h(FieldTag.class, tag4.build()), 2);
        tag5.tag = 6;
        final TagBuilder tag6 = TagChain.next(b_2.h(FieldTag.class, tag5.build()), 2);
        tag6.tag = 7;
        // Only the descriptor for tag 7 reaches a_2.d; descriptors 1 to 6 serve only as input to
        // TagChain.next.
        a_2.d(b_2.h(FieldTag.class, tag6.build()));
    }

    @Override
    public final void encode(SevenStepMessage obj, Emitter emitter) {
        throw null;
    }
}
