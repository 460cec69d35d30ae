// Stand-in for the Firebase encoders API (protobuf length counter)
package protoencoding;

import java.io.OutputStream;

public final class LengthCountingOutputStream extends OutputStream {
    public long length;

    public LengthCountingOutputStream(int unused) {
    }

    @Override
    public void write(int b) {
        length++;
    }

    @Override
    public void write(byte[] b, int off, int len) {
        // No range check here, unlike OutputStream.write, which throws IndexOutOfBoundsException
        // for an offset or length outside the array.
        length += len;
    }

    public long getLength() {
        return length;
    }
}
