/*
 * Builds a message by collecting content in a working message made from the default instance, then
 * freezing it through the schema registry on the first buildPartial. After that, the built flag
 * makes later calls return that same object. build adds an isInitialized check on top of
 * buildPartial. clone freezes this builder's message, gets a fresh builder from the default
 * instance and merges the frozen content into that builder's working message.
 */
package app.collect;

import errors.IncompleteMessageException;

public class AbstractMessageBuilder<
		MessageType extends ProtoMessage<MessageType, BuilderType>,
				BuilderType extends AbstractMessageBuilder<MessageType, BuilderType>>
		extends AbstractBuilder<MessageType, BuilderType> {

	@SuppressWarnings({"unchecked", "rawtypes"})
	public static final void mergeMessages(ProtoMessage first, ProtoMessage message) {
		SchemaRegistry.INSTANCE.schemaFor(first.getClass()).mergeFrom(first, message);
	}
	
	@Override
	public final Object clone() {
		
		@SuppressWarnings("unchecked")
		AbstractMessageBuilder<MessageType, BuilderType> clone = 
				(AbstractMessageBuilder<MessageType, BuilderType>)
				defaultInstance.dynamicMethod(5, null);
		
		final MessageType partial = buildPartial();
		
		// A fresh builder that is already built holds a frozen message, so it gets a mutable copy
		// before the merge writes into it.
		if (clone.built) {
			clone.makeMutableCopy();
			clone.built = false;
		}
		
		mergeMessages(
				clone.workingMessage,
				partial
		);
		
		return clone;
	}
	
	@Override
	public BuilderResult buildResult() {
		return buildPartial();
	}
	
	@Override
	@SuppressWarnings("rawtypes")
	public final ProtoMessage getDefaultInstanceForType() {
		return defaultInstance;
	}

	@SuppressWarnings("unchecked")
    public AbstractMessageBuilder(MessageType defaultInstance) {
	    this.defaultInstance = defaultInstance;
	    this.workingMessage = (MessageType)
	    		defaultInstance.dynamicMethod(4, null);
	    this.built = false;
    }

	public final MessageType build() {
		MessageType result = buildPartial();
		if (!result.isInitialized()) {
			throw new IncompleteMessageException();
		}
		return result;
	}
	
	/**
	 * Replaces the working message with a fresh one holding the same merged content, leaving the
	 * old object untouched.
	 */
	public void makeMutableCopy() {
		@SuppressWarnings("unchecked")
	    MessageType newMessage = 
				(MessageType) workingMessage.dynamicMethod(4, null);
		mergeMessages(
				newMessage,
				workingMessage
		);
		workingMessage = newMessage;
	}
	
	public MessageType buildPartial() {
		if (built) {
			return this.workingMessage;
		}
		MessageType immutable = this.workingMessage;
		SchemaRegistry.INSTANCE.schemaFor(immutable.getClass()).makeImmutable(immutable);
		built = true;
		return this.workingMessage;
	}
	
	public final MessageType defaultInstance;

	public MessageType workingMessage;

	public boolean built;

}
