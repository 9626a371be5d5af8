/*
 * An immutable pair of a status code and a wait time in milliseconds, with value-based equality
 * and hashing.
 */
package app.transport;

import coroutines.MathUtils;

import enums.AddonTypeKind;

public final class BackendResponse {
    public final int status;
    public final long nextRequestWaitMillis;

    public BackendResponse(final int status, final long nextRequestWaitMillis) {
        // Status 0 is rejected with "Null status", so every instance holds a nonzero status.
        if (status == 0) {
            throw new NullPointerException("Null status");
        }
        this.status = status;
        this.nextRequestWaitMillis = nextRequestWaitMillis;
    }

    @Override
    public final boolean equals(final Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof BackendResponse) {
            final BackendResponse other = (BackendResponse) o;
            return AddonTypeKind.areEqual(this.status, other.status) && this.nextRequestWaitMillis == other.nextRequestWaitMillis;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // 0xf4243 equals 1000003, the same multiplier; the long wait is then folded by XORing its
        // high 32 bits into its low ones.
        final int hash = (AddonTypeKind.hashOf(this.status) ^ 0xf4243) * 1000003;
        final long wait = this.nextRequestWaitMillis;
        return hash ^ (int) (wait ^ wait >>> 32);
    }

    @Override
    public final String toString() {
        return "BackendResponse{status=" + MathUtils.describe(this.status) + ", nextRequestWaitMillis=" + this.nextRequestWaitMillis + "}";
    }
}
