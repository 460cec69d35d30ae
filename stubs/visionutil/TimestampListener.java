// Stand-in for ML Kit's listener that notes when telemetry was sent
package visionutil;

import app.codec.VisionTelemetry;

public final class TimestampListener implements Runnable {
    public final int kind;
    public final long time;
    public final VisionTelemetry telemetry;

    public TimestampListener(int kind, long time, VisionTelemetry telemetry) {
        this.kind = kind;
        this.time = time;
        this.telemetry = telemetry;
    }

    public void run() {
        telemetry.lastLogTime.set(time);
    }
}
