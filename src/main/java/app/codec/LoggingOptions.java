/*
 * Immutable value holding a library name, an enable flag and an event type, with equality, hashing
 * and text output over all three fields. Preconditions.getInstance builds one and passes it to
 * instanceCache.get as the lookup key.
 */
package app.codec;

public final class LoggingOptions extends AbstractLoggingOptions {
    public final String libraryName;
    public final boolean enableFirelog;
    public final int firelogEventType;

    public LoggingOptions(String libraryName, boolean enableFirelog, int firelogEventType) {
        this.libraryName = libraryName;
        this.enableFirelog = enableFirelog;
        this.firelogEventType = firelogEventType;
    }

    @Override
    public final int getFirelogEventType() {
        return this.firelogEventType;
    }

    @Override
    public final String getLibraryName() {
        return this.libraryName;
    }

    @Override
    public final boolean isEnableFirelog() {
        return this.enableFirelog;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any AbstractLoggingOptions implementation can compare equal, because the other side is
        // read through its getters rather than its fields.
        if (obj instanceof AbstractLoggingOptions) {
            AbstractLoggingOptions other = (AbstractLoggingOptions) obj;
            if (this.libraryName.equals(other.getLibraryName())
                    && this.enableFirelog == other.isEnableFirelog()
                    && this.firelogEventType == other.getFirelogEventType()) {
                return true;
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each step XORs in the next field and multiplies by 1000003; the flag contributes 1231
        // when true and 1237 when false, the same values Boolean.hashCode uses.
        return ((this.libraryName.hashCode() ^ 1000003) * 1000003 ^ (true != this.enableFirelog? 1237 : 1231)) * 1000003 ^ this.firelogEventType;
    }

    public final String toString() {
        String toString = this.libraryName;
        boolean z = this.enableFirelog;
        int length = toString.length();
        // The capacity is only a starting size; the StringBuilder grows if the text turns out
        // longer.
        StringBuilder sb = new StringBuilder((length + 84));
        sb.append("MLKitLoggingOptions{libraryName=");
        sb.append(toString);
        sb.append(", enableFirelog=");
        sb.append(z);
        sb.append(", firelogEventType=");
        sb.append(this.firelogEventType);
        sb.append("}");
        return sb.toString();
    }
}
