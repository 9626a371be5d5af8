/*
 * Runnable that calls TorrentManager.stopListening with its stored torrent index when run, so the
 * call can be queued for later.
 */
package app.torrent.stream;

import com.rentevan.torrent.TorrentManager;

public final class StopTorrentTask implements Runnable {
    public final int torrentIndex;

    public StopTorrentTask(int torrentIndex) {
        this.torrentIndex = torrentIndex;
    }

    @Override
    public final void run() {
        TorrentManager.stopListening(torrentIndex);
    }
}
