/*
 * Checks ProtoWriter's wire output byte for byte for a string, an empty string, an int and a
 * one-entry map, and the message for a type with no encoder.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import app.collect.MissingEncoder;

import java.io.ByteArrayOutputStream;
import java.util.Collections;
import java.util.HashMap;

import org.junit.Test;

public class ProtoWriterTest {
    @Test
    public void writesStringsNumbersAndMapEntriesAsProtobuf() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ProtoWriter writer = new ProtoWriter(out, new HashMap<>(), new HashMap<>(), MissingEncoder.INSTANCE);
        writer.add(ProtoWriter.KEY_DESCRIPTOR, "hi");
        writer.add(ProtoWriter.KEY_DESCRIPTOR, "");
        writer.addInt(ProtoWriter.VALUE_DESCRIPTOR, 300);
        writer.add(ProtoWriter.VALUE_DESCRIPTOR, Collections.singletonMap("a", 1));
        // 10 is field 1 length-delimited, 16 field 2 varint and 18 field 2 length-delimited; 300
        // becomes the varint AC 02; the empty string adds no bytes; the map entry is 5 bytes
        // holding key field 1 and value field 2.
        assertArrayEquals(new byte[]{10, 2, 'h', 'i', 16, (byte) 0xAC, 2, 18, 5, 10, 1, 'a', 16, 1}, out.toByteArray());

        RuntimeException missing = assertThrows(RuntimeException.class, () -> writer.add(ProtoWriter.KEY_DESCRIPTOR, new Object()));
        assertEquals("Couldn't find encoder for type java.lang.Object", missing.getMessage());
    }
}
