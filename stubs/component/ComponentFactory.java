// Stand-in for the Firebase encoders API (same call as tags.TagChain.next)
package component;

import java.util.Map;

import tag.TagBuilder;
import tags.TagChain;

public final class ComponentFactory {
    public static TagBuilder nextBuilder(Map properties, int intEncoding) {
        return TagChain.next(properties, intEncoding);
    }
}
