// Stand-in for the Firebase encoders API (EncodingException)
package encoding;

public final class EncoderException extends encoders.EncodingException {
    public EncoderException(String message) {
        super(message);
    }
}
