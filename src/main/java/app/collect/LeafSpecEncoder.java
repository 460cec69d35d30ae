/*
 * Builds field tags 1 and 2 when the class loads. The second builder comes from
 * ComponentFactory.nextBuilder, fed the first built tag passed through b_2.h with FieldTag.class.
 * The single INSTANCE is the Initializer for LeafSpec models.
 */
package app.collect;

import component.ComponentFactory;
import encoding.Emitter;
import encoding.Initializer;
import tag.TagBuilder;

/**
 * INSTANCE is created before the static block runs.
 */
public final class LeafSpecEncoder implements Initializer {

	public static final LeafSpecEncoder INSTANCE = new LeafSpecEncoder();
	
	// Field tags 1 and 2.
	static {
		// Tag 1 is built before the builder for tag 2 is derived from it.
		TagBuilder builder1 = new TagBuilder(2);
		builder1.tag = 1;
		TagBuilder builder2 = ComponentFactory.nextBuilder(android.support.v4.media.b_2.h(FieldTag.class, builder1.build()), 2);
		builder2.tag = 2;
		android.support.v4.media.a_2.d(android.support.v4.media.b_2.h(FieldTag.class, builder2.build()));
	}

	@Override
	public final void initialize(Object model, Object emitter) {
		LeafSpec target = (LeafSpec) model;
		Emitter context = (Emitter) emitter;
		throw null;
	}

}
