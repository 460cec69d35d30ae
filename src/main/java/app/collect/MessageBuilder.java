/*
 * Concrete builder for DefaultMessage; both constructors start from DefaultMessage's default
 * instance, and the int argument is ignored.
 */
package app.collect;

public final class MessageBuilder extends AbstractMessageBuilder<DefaultMessage, MessageBuilder> {

	public MessageBuilder() {
		super(DefaultMessage.getDefaultInstance());
	}

	public MessageBuilder(int unused) {
		super(DefaultMessage.getDefaultInstance());
	}
	
}
