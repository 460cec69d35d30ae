// Stand-in for protobuf-lite's GeneratedMessageLite
package app.collect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** dynamicMethod: 1 is-initialized byte, 3 message info, 4 new instance, 5 new builder, 6 default instance. */
public abstract class ProtoMessage<M extends ProtoMessage<M, B>, B extends AbstractMessageBuilder<M, B>> implements BuilderResult {
    public static final Map<Class<?>, ProtoMessage> DEFAULTS = new ConcurrentHashMap<>();

    public static void registerDefault(Class<?> type, ProtoMessage defaultInstance) {
        DEFAULTS.put(type, defaultInstance);
    }

    public abstract Object dynamicMethod(int methodToInvoke, ProtoMessage argument);

    public final boolean isInitialized() {
        // Only this byte decides here, while GeneratedMessageLite runs the schema check when the
        // memoized byte is unset.
        return ((Byte) dynamicMethod(1, null)) == 1;
    }

    public final B createBuilder() {
        return (B) dynamicMethod(5, null);
    }
}
