/*
 * A protobuf-lite style message holding four FacePart fields, with their presence tracked in a bit
 * mask. The static block creates one default instance and registers it with ProtoMessage.
 * dynamicMethod hands out that default, fresh instances, builders and message info, and the static
 * setters store a part on a given instance and set its bit.
 */
package app.collect;

public final class FaceSettings extends ProtoMessage<FaceSettings, FaceSettingsBuilder> implements FaceSettingsOrBuilder {
    private static final FaceSettings DEFAULT_INSTANCE;
    private int bitField0;
    private FacePart firstPart;
    private FacePart secondPart;
    private FacePart thirdPart;
    private FacePart fourthPart;

    static {
        FaceSettings faceSettings = new FaceSettings();
        DEFAULT_INSTANCE = faceSettings;
        ProtoMessage.registerDefault(FaceSettings.class, faceSettings);
    }

    // Dispatches on the requested operation; unknown operations yield null.
    @Override
    public final Object dynamicMethod(int methodToInvoke, ProtoMessage argument) {
        // The code is shifted down by one: code 1 returns the byte 1, 3 the message info, 4 a new
        // instance, 5 a builder and 6 the default; code 2 matches no case and returns null.
        switch (methodToInvoke - 1) {
            case 0:
                return (byte) 1;
            case 2:
                return new RawMessageInfo(DEFAULT_INSTANCE, "", new Object[]{"", "", "", "", ""});
            case 3:
                return new FaceSettings();
            case 4:
                FaceSettingsBuilder builder = new FaceSettingsBuilder(0);
                return builder;
            case 5:
                return DEFAULT_INSTANCE;
            default:
                return null;
        }
    }

    public static FaceSettingsBuilder newBuilder() {
        return (FaceSettingsBuilder)DEFAULT_INSTANCE.createBuilder();
    }

    public static FaceSettings getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public static void setFirstPart(FaceSettings settings, FacePart part) {
        settings.firstPart = part;
        // Bits 0x1, 0x2, 0x4 and 0x8 mark the first to fourth parts as set; the bit is set even
        // when part is null.
        settings.bitField0 |= 0x1;
    }

    public static void setSecondPart(FaceSettings settings, FacePart part) {
        settings.secondPart = part;
        settings.bitField0 |= 0x2;
    }

    public static void setThirdPart(FaceSettings settings, FacePart part) {
        settings.thirdPart = part;
        settings.bitField0 |= 0x4;
    }

    public static void setFourthPart(FaceSettings settings, FacePart part) {
        settings.fourthPart = part;
        settings.bitField0 |= 0x8;
    }
}
