// Stand-in for ML Kit's telemetry options (payload format)
package app.codec;

public interface RecorderConfig {
    int getFormat();
}
