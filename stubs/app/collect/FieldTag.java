// Stand-in for the Firebase encoders @Protobuf annotation built by TagBuilder
package app.collect;

import java.lang.annotation.Annotation;

public final class FieldTag implements Annotation {
    public final int tag;
    /**
     * An int here, while the annotation's intEncoding() returns an IntEncoding enum.
     */
    public final int intEncoding;

    public FieldTag(int tag, int intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    public Class<? extends Annotation> annotationType() {
        return FieldTag.class;
    }
}
