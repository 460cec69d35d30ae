// Stand-in for the Firebase encoders API (ends one field descriptor and starts the next tag)
package tags;

import java.util.Map;

import tag.TagBuilder;

public final class TagChain {
    public static TagBuilder next(Map properties, int intEncoding) {
        android.support.v4.media.a_2.d(properties);
        return new TagBuilder(intEncoding);
    }
}
