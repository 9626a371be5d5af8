/*
 * Record of one peer endpoint with a mutable failure count, score and connection flag.
 */
package app.torrent.stream;

import kotlin.jvm.internal.Intrinsics;

public final class PeerEndpoint {
    public final String endPoint;
    public int failCount;
    public int score;
    public boolean connected;

    public PeerEndpoint(String endPoint, int failCount, int score, boolean connected) {
        this.endPoint = endPoint;
        this.failCount = failCount;
        this.score = score;
        this.connected = connected;
    }

    /**
     * Equality and hashing use only endPoint, so records for the same endpoint with different
     * counts, scores or flags match as one set element or map key.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof PeerEndpoint) {
            String otherEndPoint = ((PeerEndpoint) other).endPoint;
            return Intrinsics.areEqual(endPoint, otherEndPoint);
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return endPoint.hashCode();
    }
}
