// Stand-in for the Firebase encoders API (EncodingException)
package encoders;

public class EncodingException extends RuntimeException {
    /**
     * Only a message constructor exists here; Firebase's EncodingException also has one that takes
     * a cause.
     */
    public EncodingException(String message) {
        super(message);
    }
}
