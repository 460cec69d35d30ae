// Stand-in for Google datatransport EventInternal
package logging;

/**
 * Empty here; datatransport's EventInternal holds the transport name, the encoded payload, the
 * event times and metadata.
 */
public final class LogEvent {
}
