/*
 * Value holder for a backend reply: an int status code plus how long to wait before the next
 * request, with field-based equals, hashCode and toString.
 */
package transport.backend;

import enums.IntEnums;

public final class BackendResponse extends BackendResponseBase {

    public final int status;

    public final long nextRequestWaitMillis;

    @Override
    public final String toString() {
        return android.support.v4.media.d_2.c("BackendResponse{status=").append(android.support.v4.media.c_2.j(status))
                .append(", nextRequestWaitMillis=").append(nextRequestWaitMillis).append("}").toString();
    }

    public BackendResponse(int status, long nextRequestWaitMillis) {
        // Zero is rejected as a missing status, so every constructed response has a nonzero
        // status.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final long nextRequestWaitMillis() {
        return nextRequestWaitMillis;
    }

    @Override
    public final int status() {
        return status;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponseBase) {
            BackendResponseBase other = (BackendResponseBase) o;
            // Status is compared through IntEnums.equal rather than ==, and the wait time must
            // match exactly.
            return IntEnums.equal(status, other.status()) && nextRequestWaitMillis == other.nextRequestWaitMillis();
        }
        return false;
    }

    @Override
    public final int hashCode() {
        int hash = (IntEnums.hash(status) ^ 1000003) * 1000003;
        long waitMillis = nextRequestWaitMillis;
        // The long is folded to int by xoring its high and low 32 bits, as Long.hashCode does.
        return hash ^ (int) (waitMillis ^ waitMillis >>> 32);
    }
}
