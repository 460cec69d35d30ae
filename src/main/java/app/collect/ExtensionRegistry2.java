package app.collect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry2 {
    public static volatile ExtensionRegistry2 defaultInstance;
    public static final ExtensionRegistry2 EMPTY_REGISTRY = new ExtensionRegistry2(0);
    public final Map<ExtensionKey, ExtensionInfo<?, ?>> extensions;

    public ExtensionRegistry2() {
        this.extensions = new HashMap<ExtensionKey, ExtensionInfo<?, ?>>();
    }

    // Creates a registry backed by an immutable empty map; the argument is ignored.
    public ExtensionRegistry2(int marker) {
        this.extensions = Collections.emptyMap();
    }

    public static ExtensionRegistry2 getInstance() {
        ExtensionRegistry2 extensionRegistry = defaultInstance;
        if (extensionRegistry == null) {
            synchronized (ExtensionRegistry2.class) {
                extensionRegistry = defaultInstance;
                if (extensionRegistry == null) {
                    extensionRegistry = EMPTY_REGISTRY;
                    defaultInstance = extensionRegistry;
                }
            }
        }
        return extensionRegistry;
    }

    public final <ContainingType extends BuilderResult> ExtensionInfo<ContainingType, ?> findExtensionByNumber(ContainingType containingType, int number) {
        return (ExtensionInfo<ContainingType, ?>) this.extensions.get(new ExtensionKey(number, containingType));
    }
}
