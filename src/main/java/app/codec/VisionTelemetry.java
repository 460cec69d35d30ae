/*
 * Logs one method-invocation record for the mlkit:vision API through a TelemetryClient,
 * rate-limited by lastLogTime. logMethodInvocation is synchronized, so the time check and the log
 * call do not interleave across threads. Each log task gets a TimestampListener holding the call's
 * elapsed time and this object.
 */
package app.codec;

import android.content.Context;
import android.os.SystemClock;

import com.google.android.gms.common.internal.MethodInvocation;
import com.google.android.gms.common.internal.TelemetryData;

import java.util.Arrays;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicLong;

import telemetry.TelemetryClient;
import telemetryconfig.TelemetryOptions;
import visionutil.TimestampListener;

public final class VisionTelemetry {
    public final TelemetryClient client;
    /**
     * Starts at -1, which means nothing has been logged yet and lets the first call through.
     */
    public final AtomicLong lastLogTime = new AtomicLong(-1L);

    public VisionTelemetry(Context context) {
        TelemetryOptions defaults = TelemetryOptions.DEFAULT;
        TelemetryOptions.Builder builder = new TelemetryOptions.Builder();
        builder.api = "mlkit:vision";
        // Only the api string "mlkit:vision" is taken from the builder into the options given to
        // the client.
        TelemetryOptions options = new TelemetryOptions(builder.api);
        this.client = new TelemetryClient(context, options);
    }

    public final synchronized void logMethodInvocation(int methodId, int statusCode, long bytesIn, long bytesOut) {
        // elapsedRealtime counts from boot and includes deep sleep, so wall-clock changes do not
        // shift the 30-minute window. For example, with a last log at 1,000,000 ms, a call at
        // 2,500,000 ms gives a gap of 1,500,000, which is not above 1,800,000, so it is skipped. A
        // call at 2,900,000 ms gives a gap of 1,900,000 and logs.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        // Nothing is logged while the last log time lies within the past 30 minutes.
        if (this.lastLogTime.get() == -1 || elapsedRealtime - this.lastLogTime.get() > TimeUnit.MINUTES.toMillis(30)) {
            // The TelemetryData holds one MethodInvocation carrying methodId, statusCode and the
            // two byte counts, with its remaining fields zero or null.
            this.client.log(new TelemetryData(0, Arrays.asList(new MethodInvocation[]{new MethodInvocation(methodId, statusCode, 0, bytesIn, bytesOut, null, null, 0)}))).addListener(new TimestampListener(1, elapsedRealtime, this));
        }
    }
}
