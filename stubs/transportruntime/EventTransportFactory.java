// Stand-in for Google datatransport TransportFactory
package transportruntime;

import transport.EventTransport;
import transport.PayloadEncoding;

public final class EventTransportFactory {
    public final TransportHost host;

    public EventTransportFactory(TransportHost host) {
        this.host = host;
    }

    public EventTransport getTransport(PayloadEncoding encoding) {
        return event -> {
            synchronized (host) {
                host.sent.add(event);
            }
        };
    }
}
