// Stand-in for Google datatransport TransportRuntime: events are kept on this host, nothing is uploaded
package transportruntime;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import transportbackend.BackendDestination;

public final class TransportHost {
    public static TransportHost instance;
    public final List<Object> sent = new ArrayList<>();

    public static synchronized void initialize(Context context) {
        if (instance == null) {
            instance = new TransportHost();
        }
    }

    public static TransportHost getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Not initialized!");
        }
        return instance;
    }

    public EventTransportFactory newFactory(BackendDestination destination) {
        return new EventTransportFactory(this);
    }
}
