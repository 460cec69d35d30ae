// Stand-in for the Firebase encoders API (ObjectEncoder)
package encoders;

import java.io.IOException;

public interface Initializer<T> {
    /**
     * The context is any Object here, where Firebase's ObjectEncoder takes an
     * ObjectEncoderContext.
     */
    void encode(T value, Object context) throws IOException;
}
