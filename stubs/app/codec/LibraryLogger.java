// Stand-in for ML Kit's per-library logger, keyed by its options
package app.codec;

public final class LibraryLogger {
    public final LoggingOptions options;

    public LibraryLogger(LoggingOptions options) {
        this.options = options;
    }
}
