// Stand-in for compiler-outlined string and map helpers
package android.support.v4.media;

import java.lang.annotation.Annotation;
import java.util.HashMap;
import java.util.Map;

public final class b_2 {
    public static Map h(Class<? extends Annotation> type, Annotation annotation) {
        Map properties = new HashMap<>();
        properties.put(type, annotation);
        return properties;
    }
}
