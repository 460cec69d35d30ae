/*
 * Builds FaceMessage instances on AbstractMessageBuilder, seeded with the FaceDefaults instance,
 * freezing the message data when built and cloning it when copied.
 */
package app.collect;

public final class FaceMessageBuilder extends AbstractMessageBuilder {
    public FaceMessageBuilder() {
        super(FaceDefaults.instance());
    }

    @Override
    public final ProtoMessage buildPartial() {
        // A message already built is returned unchanged, skipping the freeze step.
        if (this.built) {
            return this.workingMessage;
        }
        // Freeze the message data before the partial build.
        ((FaceMessage) this.workingMessage).data.makeImmutable();
        return super.buildPartial();
    }

    @Override
    public final BuilderResult buildResult() {
        return (FaceMessage) this.buildPartial();
    }

    @Override
    public final void makeMutableCopy() {
        super.makeMutableCopy();
        FaceMessage faceMessage = (FaceMessage) this.workingMessage;
        faceMessage.data = faceMessage.data.clone();
    }
}
