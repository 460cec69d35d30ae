// Stand-in for the Firebase encoders API (AtProtobuf: builds the tag annotation of a field)
package proto;

import app.collect.FieldTag;

public class TagBuilder {
    public final int intEncoding;
    public int tag;

    public TagBuilder(int intEncoding) {
        this.intEncoding = intEncoding;
    }

    public FieldTag build() {
        return new FieldTag(tag, intEncoding);
    }
}
