// Stand-in for Google datatransport BackendResponse
package transport.backend;

public abstract class BackendResponseBase {
    public abstract int status();

    public abstract long nextRequestWaitMillis();
}
