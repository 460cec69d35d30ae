// Stand-in for the Firebase encoders API (protobuf ValueEncoderContext)
package protoencoding;

import app.codec.ProtoWriter;
import encoders.FieldDescriptor;

/**
 * Lacks the Firebase class's value-writing add methods.
 */
public final class ValueEncoderContext {
    public final ProtoWriter writer;
    public FieldDescriptor field;
    public boolean skipDefault;

    public ValueEncoderContext(ProtoWriter writer, int unused) {
        this.writer = writer;
    }

    public void reset(FieldDescriptor field, boolean skipDefault) {
        this.field = field;
        this.skipDefault = skipDefault;
    }
}
