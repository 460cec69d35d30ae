/*
 * Sends log events through the datatransport runtime to the CCT destination. The constructor
 * initializes the runtime with the context, gets a factory for that destination and wraps
 * transport creation in LazyValues. It builds a JSON transport only when the destination lists the
 * json encoding, and it always builds a proto transport. record picks a transport by the config's
 * format: format 0 uses the JSON transport and drops the event when there is none, and any other
 * format uses the proto transport. toPayload turns the event into bytes, which are sent as a data
 * Event.
 */
package app.codec;

import android.content.Context;

import com.google.android.datatransport.Encoding;
import com.google.android.datatransport.Event;
import com.google.android.datatransport.Transport;
import com.google.android.datatransport.TransportFactory;
import com.google.android.datatransport.cct.CCTDestination;
import com.google.android.datatransport.runtime.TransportRuntime;

import inject.LazyValue;
import visionutil.JsonTransportFactory;
import visionutil.LogEvent;
import visionutil.ProtoTransportFactory;

public final class TransportRecorder implements LogRecorder {
    public final RecorderConfig options;
    /**
     * Left null when the destination lacks json support; record returns early in that case instead
     * of sending.
     */
    public LazyValue jsonTransport;
    public final LazyValue transport;

    public TransportRecorder(Context context, RecorderConfig recorderConfig) {
        this.options = recorderConfig;
        CCTDestination destination = CCTDestination.INSTANCE;
        // TransportRuntime is initialized with the context before its instance is asked for a
        // factory.
        TransportRuntime.initialize(context);
        TransportFactory factory = TransportRuntime.getInstance().newFactory(destination);
        // The JSON transport exists only when the backend accepts JSON.
        if (destination.getSupportedEncodings().contains(Encoding.of("json"))) {
            this.jsonTransport = new LazyValue<>(new JsonTransportFactory(factory, 2));
        }
        // The proto transport is built whatever encodings the destination supports, so non-zero
        // formats always have a transport.
        this.transport = new LazyValue<>(new ProtoTransportFactory(factory, 2));
    }

    /**
     * Encodes the event in the config's format. Either mode gives a default-priority data Event
     * of the bytes.
     */
    public static Event toPayload(RecorderConfig recorderConfig, LogEvent logEvent) {
        // The same config format picks both the byte encoding here and the transport in record, so
        // the two stay matched.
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
        // The event serializes itself in the chosen format; for example, format 0 gives the bytes
        // meant for the JSON transport.
        byte[] payload = logEvent.toBytes(format);
        if (mode != 0) {
            return Event.ofData(payload);
        }
        return Event.ofData(payload);
    }

    @Override
    public final void record(LogEvent logEvent) {
        LazyValue lazyTransport;
        // getFormat is read again on every call, so each event is routed by the config's current
        // format.
        if (this.options.getFormat() == 0) {
            lazyTransport = this.jsonTransport;
            if (lazyTransport == null) {
                return;
            }
        } else {
            lazyTransport = this.transport;
        }
        ((Transport) lazyTransport.get()).send(toPayload(this.options, logEvent));
    }
}
