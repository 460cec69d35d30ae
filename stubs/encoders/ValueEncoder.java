// Stand-in for the Firebase encoders API (ValueEncoder)
package encoders;

import java.io.IOException;

public interface ValueEncoder<T> {
    /**
     * The context is any Object here, where Firebase's ValueEncoder takes a ValueEncoderContext.
     */
    void encode(T value, Object context) throws IOException;
}
