// Stand-in for Google datatransport CCT destination
package transportbackend;

import java.util.Set;

import transport.PayloadEncoding;

public final class BackendDestination {
    public static final BackendDestination INSTANCE = new BackendDestination();
    public static final Set<PayloadEncoding> SUPPORTED_ENCODINGS = Set.of(new PayloadEncoding("json"), new PayloadEncoding("proto"));
}
