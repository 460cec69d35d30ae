// Stand-in for ML Kit's MLKitLoggingOptions.Builder
package visionutil;

import app.codec.LoggingOptions;

public final class LoggingOptionsBuilder {
    public String libraryName;
    public Boolean enabled;
    public int mode;

    public LoggingOptions build() {
        return new LoggingOptions(libraryName, enabled, mode);
    }
}
