/*
 * All six builder, parser, default-instance, merge and clone methods are final and throw a
 * NullPointerException through throw null, so no subclass can support them.
 */
package app.collect;

public abstract class AbstractUnsupportedMessage implements LiteMessage {

	@Override
	public final AbstractBuilder newBuilderForType() {
		throw null;
	}

	@Override
	public final AbstractBuilder toBuilder() {
		throw null;
	}
	
	@Override
	public final LiteMessage getDefaultInstanceForType() {
		throw null;
	}

	@Override
	public final MessageParser getParserForType() {
		throw null;
	}
	
	@Override
	public final void mergeFrom(ExtensionTable registry) {
		throw null;
	}

	@Override
	public final Object clone() {
		throw null;
	}
	
}
