// Stand-in for the gms telemetry logging service: keeps what it is given and reports success
package telemetry;

import android.content.Context;

import com.google.android.gms.common.internal.TelemetryData;

import java.util.ArrayList;
import java.util.List;

import telemetryconfig.TelemetryOptions;

public final class TelemetryClient {
    public final TelemetryOptions options;
    public final List<TelemetryData> logged = new ArrayList<>();

    public TelemetryClient(Context context, TelemetryOptions options) {
        this.options = options;
    }

    public TelemetryClient log(TelemetryData data) {
        logged.add(data);
        return this;
    }

    public void addListener(Runnable onSuccess) {
        // Runs the callback at once, while a gms Task calls success listeners only after the
        // logging call completes.
        onSuccess.run();
    }
}
