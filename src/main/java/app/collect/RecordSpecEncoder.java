/*
 * Builds field tags 1 to 6 when the class loads. Each TagBuilder has argument 2, and each next
 * builder comes from ComponentFactory.nextBuilder over the previous built tag passed through b_2.h
 * with FieldTag.class. The single INSTANCE is the Initializer for RecordSpec models.
 */
package app.collect;

import component.ComponentFactory;
import encoding.Emitter;
import encoding.Initializer;
import tag.TagBuilder;

/**
 * INSTANCE is created before the static block runs, because static initializers run in source
 * order.
 */
public final class RecordSpecEncoder implements Initializer {

	public static final RecordSpecEncoder INSTANCE = new RecordSpecEncoder();
	
	// Field tags 1 to 6.
	static {
		// Each builder's tag is built before the next builder is made from it, so the chain runs
		// in tag order.
		TagBuilder builder1 = new TagBuilder(2);
		builder1.tag = 1;
		TagBuilder builder2 = ComponentFactory.nextBuilder(android.support.v4.media.b_2.h(FieldTag.class, builder1.build()), 2);
		builder2.tag = 2;
		TagBuilder builder3 = ComponentFactory.nextBuilder(android.support.v4.media.b_2.h(FieldTag.class, builder2.build()), 2);
		builder3.tag = 3;
		TagBuilder builder4 = ComponentFactory.nextBuilder(android.support.v4.media.b_2.h(FieldTag.class, builder3.build()), 2);
		builder4.tag = 4;
		TagBuilder builder5 = ComponentFactory.nextBuilder(android.support.v4.media.b_2.h(FieldTag.class, builder4.build()), 2);
		builder5.tag = 5;
		TagBuilder builder6 = ComponentFactory.nextBuilder(android.support.v4.media.b_2.h(FieldTag.class, builder5.build()), 2);
		builder6.tag = 6;
		// The sixth tag ends the chain: it goes to a_2.d instead of seeding another builder.
		android.support.v4.media.a_2.d(android.support.v4.media.b_2.h(FieldTag.class, builder6.build()));
	}

	@Override
	public final void initialize(Object model, Object emitter) {
		// model must be a RecordSpec and emitter an Emitter, or the casts throw
		// ClassCastException.
		RecordSpec target = (RecordSpec) model;
		Emitter context = (Emitter) emitter;
		throw null;
	}

}
