/*
 * Builds field tags 1 to 3 when the class loads, each built tag passed through b_2.h with
 * FieldTag.class to seed the next builder. The single INSTANCE is the Initializer for
 * TransformStep models.
 */
package app.collect;

import component.ComponentFactory;
import encoding.Emitter;
import encoding.Initializer;
import tag.TagBuilder;

/**
 * INSTANCE is created before the static block, following source order.
 */
public final class TransformStepEncoder implements Initializer {

	public static final TransformStepEncoder INSTANCE = new TransformStepEncoder();
	
	// Field tags 1 to 3.
	static {
		// Each tag is built before the next builder is derived from it, which keeps the tags in
		// order.
		TagBuilder builder1 = new TagBuilder(2);
		builder1.tag = 1;
		TagBuilder builder2 = ComponentFactory.nextBuilder(android.support.v4.media.b_2.h(FieldTag.class, builder1.build()), 2);
		builder2.tag = 2;
		TagBuilder builder3 = ComponentFactory.nextBuilder(android.support.v4.media.b_2.h(FieldTag.class, builder2.build()), 2);
		builder3.tag = 3;
		android.support.v4.media.a_2.d(android.support.v4.media.b_2.h(FieldTag.class, builder3.build()));
	}

	@Override
	public final void initialize(Object model, Object emitter) {
		// The casts throw ClassCastException for any other model or emitter type.
		TransformStep target = (TransformStep) model;
		Emitter context = (Emitter) emitter;
		throw null;
	}

}
