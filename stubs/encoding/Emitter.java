// Stand-in for the Firebase encoders API (ObjectEncoderContext)
package encoding;

import java.io.IOException;

import encoders.FieldDescriptor;

/**
 * Only these three calls exist here; Firebase's ObjectEncoderContext has no addInt or addLong but
 * overloads add, and it also has inline and nested.
 */
public interface Emitter {
    Emitter add(FieldDescriptor field, Object value) throws IOException;

    Emitter addInt(FieldDescriptor field, int value) throws IOException;

    Emitter addLong(FieldDescriptor field, long value) throws IOException;
}
