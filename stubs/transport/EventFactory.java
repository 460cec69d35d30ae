// Stand-in for Google datatransport Event.ofData
package transport;

public final class EventFactory {
    public static <T> TransportEvent<T> create(T payload) {
        return new TransportEvent<>(payload, EventPriority.DEFAULT);
    }
}
