/*
 * Looks up ExtensionInfo entries by extension number and containing type. getInstance lazily
 * publishes a shared default, which is the immutable EMPTY_REGISTRY unless defaultInstance was set
 * beforehand.
 */
package app.collect;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ExtensionRegistry {
    public static volatile ExtensionRegistry defaultInstance;
    public static final ExtensionRegistry EMPTY_REGISTRY = new ExtensionRegistry(0);
    public final Map<ExtensionKey, ExtensionInfo<?, ?>> extensions;

    public ExtensionRegistry() {
        this.extensions = new HashMap<ExtensionKey, ExtensionInfo<?, ?>>();
    }

    // Creates a registry backed by an immutable empty map; the argument is ignored.
    public ExtensionRegistry(int marker) {
        this.extensions = Collections.emptyMap();
    }

    public static ExtensionRegistry getInstance() {
        ExtensionRegistry extensionRegistry = defaultInstance;
        // The second read inside the lock keeps two threads that both saw null from publishing
        // twice; the field is volatile, so the published registry is visible to all threads.
        if (extensionRegistry == null) {
            synchronized (ExtensionRegistry.class) {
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
        // The key pairs number with containingType. The result is null when nothing matches, and
        // always null for EMPTY_REGISTRY.
        return (ExtensionInfo<ContainingType, ?>) this.extensions.get(new ExtensionKey(number, containingType));
    }
}
