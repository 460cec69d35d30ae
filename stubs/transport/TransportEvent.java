// Stand-in for Google datatransport Event
package transport;

public final class TransportEvent<T> {
    public final T payload;
    public final EventPriority priority;

    public TransportEvent(T payload, EventPriority priority) {
        this.payload = payload;
        this.priority = priority;
    }
}
