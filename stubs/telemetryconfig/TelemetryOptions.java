// Stand-in for gms TelemetryLoggingOptions
package telemetryconfig;

public final class TelemetryOptions {
    public static final TelemetryOptions DEFAULT = new TelemetryOptions(null);
    public final String api;

    public TelemetryOptions(String api) {
        this.api = api;
    }

    /**
     * Lacks the gms Builder's build().
     */
    public static final class Builder {
        public String api;
    }
}
