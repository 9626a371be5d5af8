/*
 * States a torrent can report through TorrentListener.onStateChanged.
 */
package app.torrent.stream;

public enum TorrentState {
    Queued,
    Checking,
    DownloadingMetadata,
    Downloading,
    Finished,
    Seeding,
    Allocating,
    Resuming
}
