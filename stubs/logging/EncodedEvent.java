// Stand-in for Google datatransport EncodedPayload
package logging;

/**
 * Empty here; datatransport's EncodedPayload holds an Encoding and the encoded bytes.
 */
public final class EncodedEvent {
}
