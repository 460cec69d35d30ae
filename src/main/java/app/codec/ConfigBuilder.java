/*
 * Mutable holder whose public fields ImmutableConfig's constructor reads and copies.
 */
package app.codec;

public final class ConfigBuilder {
    public ClockInfo clock;
    public Boolean enabled;
    public TicketInfo ticket;
    public PlatformInfo platform;
    public RequestTypeInfo requestType;
    public NetworkInfo network;
}
