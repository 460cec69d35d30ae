// Stand-in for the Firebase encoders API (immutable property map of a FieldDescriptor)
package components;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public final class ComponentFactory {
    public static Map immutableCopy(Map map) {
        return Collections.unmodifiableMap(new HashMap<>(map));
    }
}
