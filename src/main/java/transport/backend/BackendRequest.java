/*
 * Value holder with final fields pairing log events with an extras byte array; equality and
 * hashing use the events' own equals and hashCode and the array contents.
 */
package transport.backend;

import logging.LogEvent;

import java.util.Arrays;

public final class BackendRequest extends BackendRequestBase {

    public final Iterable<LogEvent> events;

    public final byte[] extras;

    public BackendRequest(Iterable events, byte[] extras) {
        this.events = events;
        this.extras = extras;
    }

    @Override
    public final String toString() {
        return android.support.v4.media.d_2.c("BackendRequest{events=").append(events).append(", extras=")
                .append(Arrays.toString(extras)).append("}").toString();
    }

    // Not meant to be called; always throws
    public BackendRequest() {
        super();
        throw null;
    }

    @Override
    public final Iterable<LogEvent> events() {
        return events;
    }

    @Override
    public final byte[] extras() {
        return extras;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendRequestBase) {
            BackendRequestBase other = (BackendRequestBase) o;
            // Extras are compared by content; for another BackendRequest the field is read
            // directly instead of through extras().
            return events.equals(other.events())
                    && Arrays.equals(extras, other instanceof BackendRequest ? ((BackendRequest) other).extras : other.extras());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hash of events, xor 1000003, times 1000003, then xor the array content hash.
        return (events.hashCode() ^ 1000003) * 1000003 ^ Arrays.hashCode(extras);
    }
}
