/*
 * Observer of the manager's torrent list: additions and removals by hash, plus list changes.
 */
package app.torrent.stream;

public interface TorrentManagerListener {
    void onTorrentAdded(String torrentHash);

    void onTorrentRemoved(String torrentHash);

    void onListChanged();
}
