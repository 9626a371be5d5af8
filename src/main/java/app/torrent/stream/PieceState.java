/*
 * Stage of a piece as passed to TorrentPlaybackService.onPieceStateChanged: waiting, in progress
 * or done.
 */
package app.torrent.stream;

public enum PieceState {
    PieceWaiting,
    PieceProgress,
    PieceDone
}
