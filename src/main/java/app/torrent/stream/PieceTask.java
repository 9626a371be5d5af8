/*
 * Runnable that forwards one piece or file event for a torrent to a static Torrent method picked
 * by an action code.
 */
package app.torrent.stream;

import com.rentevan.torrent.Torrent;

public final class PieceTask implements Runnable {
    public final int pieceIndex;
    public final Torrent torrent;

    @Override
    public final void run() {
        // Codes other than 0 and 1 all fall to runFileCompleted.
        switch (action) {
            case 0:
                Torrent.runPieceStarted(pieceIndex, torrent);
                break;
            case 1:
                Torrent.runPieceCompleted(pieceIndex, torrent);
                break;
            default:
                Torrent.runFileCompleted(pieceIndex, torrent);
                break;
        }
    }

    public final int action;

    /**
     * This form fixes action at 2, so run reports a file completion with pieceIndex passed as the
     * index.
     */
    public PieceTask(int pieceIndex, Torrent torrent) {
        this.action = 2;
        this.torrent = torrent;
        this.pieceIndex = pieceIndex;
    }

    public PieceTask(int pieceIndex, Torrent torrent, int action) {
        this.action = action;
        this.pieceIndex = pieceIndex;
        this.torrent = torrent;
    }
}
