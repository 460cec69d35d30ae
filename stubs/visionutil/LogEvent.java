// Stand-in for ML Kit's telemetry event
package visionutil;

public final class LogEvent {
    public int type;
    public int mode;
    public byte[] payload;

    public byte[] toBytes(int format) {
        return payload;
    }
}
