// Stand-in for ML Kit's provider of a proto datatransport transport
package visionutil;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;

import app.codec.Preconditions;
import providers.Provider;

public final class ProtoTransportFactory implements Provider<Transport> {
    public final TransportFactory factory;

    public ProtoTransportFactory(TransportFactory factory, int unused) {
        this.factory = factory;
    }

    public Transport get() {
        return factory.getTransport("mlkit", byte[].class, Encoding.of("proto"), Preconditions.INSTANCE);
    }
}
