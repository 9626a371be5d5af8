/*
 * Callbacks from a torrent to its observer: state changes, updates, messages, the file list, piece
 * completion and progress, and whole-file completion.
 */
package app.torrent.stream;

import com.rentevan.torrent.Torrent;

import java.util.List;

public interface TorrentListener {
    void onStateChanged(Torrent torrent, TorrentState newState);

    void onTorrentUpdated(Torrent torrent);

    void onMessage(Torrent torrent, String message);

    void onFilesReady(Torrent torrent, List files);

    void onPieceDone(int index, Torrent torrent);

    void onPieceProgress(int index, Torrent torrent);

    void onFileCompleted(int fileIndex, Torrent torrent);
}
