// Stand-in for ML Kit's provider of a proto datatransport transport
package visionutil;

import providers.Provider;
import transport.EventTransport;
import transport.PayloadEncoding;
import transportruntime.EventTransportFactory;

public final class ProtoTransportFactory implements Provider<EventTransport> {
    public final EventTransportFactory factory;

    public ProtoTransportFactory(EventTransportFactory factory, int unused) {
        this.factory = factory;
    }

    public EventTransport get() {
        return factory.getTransport(new PayloadEncoding("proto"));
    }
}
