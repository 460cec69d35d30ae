// Stand-in for ML Kit's provider of a json datatransport transport
package visionutil;

import providers.Provider;
import transport.EventTransport;
import transport.PayloadEncoding;
import transportruntime.EventTransportFactory;

public final class JsonTransportFactory implements Provider<EventTransport> {
    public final EventTransportFactory factory;

    public JsonTransportFactory(EventTransportFactory factory, int unused) {
        this.factory = factory;
    }

    public EventTransport get() {
        return factory.getTransport(new PayloadEncoding("json"));
    }
}
