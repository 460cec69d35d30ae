// Stand-in for protobuf-lite and Firebase encoders message types that carry no fields here
package app.collect;

interface CachingProvider<T> extends Provider<T> {
}

final class ValueHolder {
}

final class ValueFactory {
    ValueHolder create() {
        return new ValueHolder();
    }
}

interface FaceSettingsOrBuilder {
}

interface NumberedEnum {
    int getNumber();
}

interface PartialInfo {
    BuilderResult builderResult();

    boolean isPartial();

    int count();
}

interface MessageParser {
}

final class ExtensionTable {
}

final class RegistryLite {
}

final class CodedOutput {
}

final class MapVisitor {
}

final class ExtensionInfo<C, T> {
}

final class ProtoParseException extends java.io.IOException {
}

final class RawMessageInfo {
    final ProtoMessage defaultInstance;
    final String info;
    final Object[] objects;

    RawMessageInfo(ProtoMessage defaultInstance, String info, Object[] objects) {
        this.defaultInstance = defaultInstance;
        this.info = info;
        this.objects = objects;
    }
}

final class ExtensionKey {
    final int number;
    final Object containingType;

    ExtensionKey(int number, Object containingType) {
        this.number = number;
        this.containingType = containingType;
    }

    public boolean equals(Object o) {
        return o instanceof ExtensionKey && ((ExtensionKey) o).number == number && ((ExtensionKey) o).containingType == containingType;
    }

    public int hashCode() {
        return System.identityHashCode(containingType) * 65535 + number;
    }
}

final class FacePart {
}

final class RecordSpec {
}

final class TransformStep {
}

final class CompositeSpec {
}

final class LeafSpec {
}

final class OneStepMessage {
}

final class TwoStepMessage {
}

final class ThreeStepMessage {
}

final class ThreeStepAltMessage {
}

final class SevenStepMessage {
}

final class StringList<T> extends java.util.ArrayList<T> {
}

final class SettingsBuilder {
    String id;
    String name;
    String address;
    String phone;
    StringList<String> categories;
    String website;
    Boolean openNow;
    Boolean permanentlyClosed;
    Boolean hasPhotos;
    Integer priceLevel;
}

final class FaceSettingsBuilder extends AbstractMessageBuilder<FaceSettings, FaceSettingsBuilder> {
    FaceSettingsBuilder(int unused) {
        super(FaceSettings.getDefaultInstance());
    }
}

final class DefaultMessage extends ProtoMessage<DefaultMessage, MessageBuilder> {
    static final DefaultMessage DEFAULT_INSTANCE = new DefaultMessage();

    static DefaultMessage getDefaultInstance() {
        return DEFAULT_INSTANCE;
    }

    public Object dynamicMethod(int methodToInvoke, ProtoMessage argument) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 4:
                return new DefaultMessage();
            case 5:
                return new MessageBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            // Case 3 (message info) and the parser case give null here, while generated lite
            // messages return their message info and parser.
            default:
                return null;
        }
    }
}

final class FaceMessage extends ProtoMessage {
    static final FaceMessage DEFAULT_INSTANCE = new FaceMessage();
    FieldMap data = new FieldMap();

    public Object dynamicMethod(int methodToInvoke, ProtoMessage argument) {
        switch (methodToInvoke) {
            case 1:
                return (byte) 1;
            case 4:
                return new FaceMessage();
            case 5:
                return new FaceMessageBuilder();
            case 6:
                return DEFAULT_INSTANCE;
            // As in DefaultMessage, message info and parser requests give null, unlike generated
            // lite messages.
            default:
                return null;
        }
    }
}

final class FaceDefaults {
    static FaceMessage instance() {
        return FaceMessage.DEFAULT_INSTANCE;
    }
}
