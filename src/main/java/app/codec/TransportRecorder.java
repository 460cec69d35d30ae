package app.codec;

import android.content.Context;

import inject.LazyValue;
import transport.EventFactory;
import transport.EventPriority;
import transport.EventTransport;
import transport.PayloadEncoding;
import transport.TransportEvent;
import transportbackend.BackendDestination;
import transportruntime.EventTransportFactory;
import transportruntime.TransportHost;
import visionutil.JsonTransportFactory;
import visionutil.LogEvent;
import visionutil.ProtoTransportFactory;

/**
 * Sends LogEvents through one of two transports, picked by the config's format on each call.
 */
public final class TransportRecorder implements LogRecorder {
    public final RecorderConfig options;
    public LazyValue jsonTransport;
    public final LazyValue transport;

    public TransportRecorder(Context context, RecorderConfig recorderConfig) {
        this.options = recorderConfig;
        BackendDestination destination = BackendDestination.INSTANCE;
        // TransportHost is initialized with the context before its instance is asked for a
        // factory.
        TransportHost.initialize(context);
        EventTransportFactory factory = TransportHost.getInstance().newFactory(destination);
        // The JSON transport exists only when the backend accepts JSON.
        if (BackendDestination.SUPPORTED_ENCODINGS.contains(new PayloadEncoding("json"))) {
            // jsonTransport stays null when JSON is unsupported; record then drops every format-0
            // event.
            this.jsonTransport = new LazyValue<>(new JsonTransportFactory(factory, 2));
        }
        // Both transports come from the same factory with the same argument 2.
        this.transport = new LazyValue<>(new ProtoTransportFactory(factory, 2));
    }

    /**
     * Encodes the event in the config's format. A nonzero mode wraps the bytes in a
     * default-priority TransportEvent; mode 0 goes through EventFactory.create.
     */
    public static TransportEvent toPayload(RecorderConfig recorderConfig, LogEvent logEvent) {
        int format = recorderConfig.getFormat();
        int mode;
        switch (logEvent.type) {
            case 0:
                mode = logEvent.mode;
                break;
            default:
                mode = logEvent.mode;
                break;
        }
        byte[] payload = logEvent.toBytes(format);
        if (mode != 0) {
            return new TransportEvent<>(payload, EventPriority.DEFAULT);
        }
        return EventFactory.create(payload);
    }

    @Override
    public final void record(LogEvent logEvent) {
        LazyValue lazyTransport;
        // Format 0 needs the JSON transport and returns silently without one; every other format
        // uses the proto transport.
        if (this.options.getFormat() == 0) {
            lazyTransport = this.jsonTransport;
            if (lazyTransport == null) {
                return;
            }
        } else {
            lazyTransport = this.transport;
        }
        ((EventTransport) lazyTransport.get()).send(toPayload(this.options, logEvent));
    }
}
