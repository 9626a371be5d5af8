/*
 * Runnable that stores a torrent, file index, offset and offsets array and, when run, passes them
 * unchanged to Torrent.runStatusUpdated, letting the call be queued for later.
 */
package app.torrent.stream;

import com.rentevan.torrent.Torrent;

public final class PieceSetTask implements Runnable {
    public final Torrent torrent;
    public final int fileIndex;
    public final long offset;
    public final long[] offsets;

    public PieceSetTask(Torrent torrent, int fileIndex, long offset, long[] offsets) {
        this.torrent = torrent;
        this.fileIndex = fileIndex;
        this.offset = offset;
        this.offsets = offsets;
    }

    @Override
    public final void run() {
        Torrent.runStatusUpdated(torrent, fileIndex, offset, offsets);
    }
}
