// Stand-in for the Firebase encoders @Protobuf annotation (tag and int encoding of a field)
package app.codec;

import java.lang.annotation.Annotation;

public class ProtoField implements Annotation {
    public final int tag;
    public final Signedness intEncoding;

    public ProtoField(int tag, Signedness intEncoding) {
        this.tag = tag;
        this.intEncoding = intEncoding;
    }

    @Override
    public Class<? extends Annotation> annotationType() {
        return ProtoField.class;
    }
}
