/*
 * Keeps a fixed copy of a ConfigBuilder's six field references, taken once in the constructor.
 */
package app.codec;

public final class ImmutableConfig {
    public final ClockInfo clock;
    public final Boolean enabled;
    public final TicketInfo ticket;
    public final PlatformInfo platform;
    public final RequestTypeInfo requestType;
    public final NetworkInfo network;

    /**
     * The fields are copied as they stand, so nulls carry over unchecked. Later reassignments of
     * the builder's fields do not reach this object.
     */
    public ImmutableConfig(ConfigBuilder configBuilder) {
        this.ticket = configBuilder.ticket;
        this.requestType = configBuilder.requestType;
        this.enabled = configBuilder.enabled;
        this.clock = configBuilder.clock;
        this.network = configBuilder.network;
        this.platform = configBuilder.platform;
    }
}
