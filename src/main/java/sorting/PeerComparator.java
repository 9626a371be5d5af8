package sorting;

import java.util.Comparator;

import app.torrent.stream.PeerEndpoint;

/** Orders the peers of a torrent (kind 1): connected ones first, then by score, best first. */
public final class PeerComparator implements Comparator<Object> {
    public final int kind;

    public PeerComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Object first, Object second) {
        PeerEndpoint a = (PeerEndpoint) first;
        PeerEndpoint b = (PeerEndpoint) second;
        if (a.connected != b.connected) {
            return a.connected ? -1 : 1;
        }
        return Integer.compare(b.score, a.score);
    }
}
