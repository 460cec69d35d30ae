// Stand-in for Google datatransport Transport
package transport;

public interface EventTransport {
    void send(TransportEvent event);
}
