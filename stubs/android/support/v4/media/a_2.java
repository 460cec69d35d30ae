// Stand-in for compiler-outlined string and map helpers
package android.support.v4.media;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.codec.ProtoField;

public final class a_2 {
    public static String b(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static Map d(Map properties) {
        return Collections.unmodifiableMap(new HashMap<>(properties));
    }

    public static Map e(ProtoField field, HashMap properties, ProtoField same, HashMap sameMap) {
        properties.put(field.annotationType(), same);
        return d(sameMap);
    }
}
