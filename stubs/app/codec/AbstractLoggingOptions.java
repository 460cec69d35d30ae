// Stand-in for ML Kit's MLKitLoggingOptions
package app.codec;

public abstract class AbstractLoggingOptions {
    public abstract int getFirelogEventType();

    public abstract String getLibraryName();

    public abstract boolean isEnableFirelog();
}
