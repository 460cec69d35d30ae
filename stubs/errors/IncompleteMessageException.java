// Stand-in for protobuf-lite's UninitializedMessageException
package errors;

public final class IncompleteMessageException extends RuntimeException {
    /**
     * Only the fixed message exists here; protobuf's UninitializedMessageException can also carry
     * the names of the missing fields.
     */
    public IncompleteMessageException() {
        super("Message was missing required fields.");
    }
}
