// Stand-in for ML Kit's telemetry logger interface
package app.codec;

import visionutil.LogEvent;

public interface LogRecorder {
    void record(LogEvent logEvent);
}
