// Stand-in for the Firebase encoders API (FieldDescriptor)
package encoders;

import java.lang.annotation.Annotation;
import java.util.Map;

public final class FieldDescriptor {
    public final String name;
    public final Map<Class<?>, Object> properties;

    /**
     * The map is kept as passed; Firebase's FieldDescriptor is made only through of or builder.
     */
    public FieldDescriptor(String name, Map properties) {
        this.name = name;
        this.properties = properties;
    }

    public <T extends Annotation> T getProperty(Class<T> type) {
        return type.cast(properties.get(type));
    }
}
