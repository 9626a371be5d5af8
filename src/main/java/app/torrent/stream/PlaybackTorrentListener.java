/*
 * Bridges torrent events to the playback services of one TorrentStreamSession: each callback walks
 * session.playbackListeners in order as TorrentPlaybackService entries and forwards status
 * refreshes, errors, piece changes or the file list. onTorrentUpdated also drives the session's
 * PrefetchWindow, measuring under its lock how much of the look-ahead piece range is cached,
 * switching the torrent's aggressive mode, and, once prefetching ends, clearing the window and
 * waking any reader waiting on the media's dataAvailable condition.
 */
package app.torrent.stream;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.rentevan.MyApplication;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.playback.TorrentPlaybackService;
import com.rentevan.player.media.OpenedCallbackMedia;
import com.rentevan.torrent.Torrent;

import app.core.AppContext;
import datasource.RangeNotifier;
import app.playback.BlockReason;
import playback.PlaybackListener;
import app.playback.PlaybackState;
import app.resource.BillingUtils;

import kotlin.ranges.IntRange;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantLock;

public final class PlaybackTorrentListener implements TorrentListener {
    /**
     * Set by the first onFilesReady, so the file list is delivered at most once per listener
     * instance.
     */
    public boolean filesReported;
    public final TorrentStreamSession session;

    public PlaybackTorrentListener(TorrentStreamSession session) {
        this.session = session;
    }

    /**
     * Released services are skipped; a service without a PlaybackListener keeps the list in
     * pendingTorrentFiles, otherwise its listener opens the file chooser. The flag is set before
     * the loop, so later calls do nothing even if no service took the list.
     */
    @Override
    public final void onFilesReady(Torrent torrent, List files) {
        if (filesReported) {
            return;
        }
        filesReported = true;
        Iterator iterator = session.playbackListeners.iterator();

        while (iterator.hasNext()) {
            TorrentPlaybackService service = (TorrentPlaybackService) iterator.next();
            if (!service.released) {
                PlaybackListener listener = service.listener;
                if (listener != null) {
                    ((PlayerActivity) listener).showTorrentFileChooser(files);
                } else {
                    service.pendingTorrentFiles = files;
                }
            }
        }

    }

    @Override
    public final void onTorrentUpdated(Torrent torrent) {
        TorrentStreamSession session = this.session;
        PrefetchWindow it = session.window;
        // A window with no block means nothing is being prefetched, so only the status refresh at
        // the end runs.
        boolean hasBlock = false;
        if (it != null) {
            it.lock.lock();
            try {
                hasBlock = it.block != null;
            } finally {
                it.lock.unlock();
            }
        }
        if (hasBlock) {
            PrefetchWindow it2 = session.window;
            if (it2 != null) {
                Torrent torrent2 = session.getTorrent();

                // the prefetch stops once the window is complete, has no range or is fully downloaded
                boolean turnOff = true;
                // computeRange does not lock, so it runs here under the window lock that guards
                // the fields it updates.
                it2.lock.lock();
                try {
                    if (!it2.complete) {
                        IntRange range = it2.computeRange(torrent2);
                        if (range != null) {
                            // percentCached keeps the latest figure; only exactly 100 ends
                            // prefetching.
                            int percent = torrent2.getPercentPiecesRange(range.getFirst(), range.getLast());
                            it2.percentCached = percent;
                            turnOff = percent == 100;
                        }
                    }
                } finally {
                    it2.lock.unlock();
                }

                if (!turnOff) {
                    // on mobile data without Wi-Fi the current mode is left unchanged
                    boolean meteredOn = false;
                                        // Network types 0 and 1 are
                                        // ConnectivityManager.TYPE_MOBILE and TYPE_WIFI; if the
                                        // service or either NetworkInfo is null, aggressive mode
                                        // is switched on.
                                        ConnectivityManager mgr = (ConnectivityManager) AppContext.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
                    if (mgr != null) {
                        NetworkInfo mobileInfo = mgr.getNetworkInfo(0);
                        NetworkInfo connInfo = mgr.getNetworkInfo(1);
                        if (mobileInfo != null && connInfo != null) {
                            if (mobileInfo.isConnectedOrConnecting() && !connInfo.isConnectedOrConnecting()) {
                                meteredOn = true;
                            }
                        }
                    }

                    if (!meteredOn) {
                        session.getTorrent().setAggressiveMode(true);
                    }
                } else {
                    // Clears the same fields setBlock resets, but with a null block, so later
                    // updates skip prefetching until a new block is set.
                    it2.lock.lock();

                    try {
                        it2.block = null;
                        it2.cachedRange = null;
                        it2.percentCached = 0;
                        it2.windowLength = -1L;
                        it2.lastUpdate = 0L;
                    } finally {
                        it2.lock.unlock();
                    }

                    session.getTorrent().setAggressiveMode(false);
                    // playerRef holds a RangeNotifier; signalling dataAvailable under the media
                    // lock lets any reader blocked on that condition recheck now that prefetching
                    // has stopped. Released media are not signalled.
                    RangeNotifier it3 = (RangeNotifier) session.playerRef.get();
                    if (it3 != null) {
                        OpenedCallbackMedia media = it3.media;
                        ReentrantLock mediaLock = media.lock;
                        mediaLock.lock();
                        try {
                            if (!media.released) {
                                media.dataAvailable.signalAll();
                            }
                        } finally {
                            mediaLock.unlock();
                        }
                    }
                }
            }

        }

        // Runs on every update, whether or not a window exists.
        Iterator iterator = session.playbackListeners.iterator();
        while (iterator.hasNext()) {
            ((TorrentPlaybackService) iterator.next()).updateTorrentStatus();
        }

    }

    /**
     * Only the selected file counts. Marking the window complete makes seekTo stop moving the
     * start piece and getBufferedPercent return 100.
     */
    @Override
    public final void onFileCompleted(int fileIndex, Torrent torrent) {
        TorrentStreamSession session = this.session;
        FileInfo info = session.fileInfo;
        if (info != null && fileIndex == info.fileIndex) {
            PrefetchWindow it = session.window;
            if (it != null) {
                it.lock.lock();

                try {
                    it.complete = true;
                } finally {
                    it.lock.unlock();
                }
            }

            Iterator iterator = session.playbackListeners.iterator();

            while (iterator.hasNext()) {
                TorrentPlaybackService service = (TorrentPlaybackService) iterator.next();
                // Logged for every service, whether or not it was waiting for data.
                BillingUtils.logAnalyticsEvent(service, "download_completed");
                // The flag is cleared first, so a repeated completion does not repeat the
                // transition.
                if (service.awaitingTorrentData) {
                    service.awaitingTorrentData = false;

                    // handle situation when torrent is being played and download completed
                    if (service.status == PlaybackState.Buffering) {
                        // A buffering service with CAN_PLAY enabled that is ready gets
                        // updateBuffering(0, false); any other buffering service is set straight
                        // to Ready.
                        if (service.enabledReasons.contains(BlockReason.CAN_PLAY) && service.isReady()) {
                            service.updateBuffering(0, false);
                        } else {
                            service.setStatus(PlaybackState.Ready, false);
                        }
                    }

                    // BUFFERING is lifted as a play block whatever the status was.
                    service.enablePlay(BlockReason.BUFFERING);
                }
            }

        }
    }

    /**
     * Needs a selected file and a piece inside pieceRange, inclusive at both ends; pieceRange is a
     * Lazy, so the first read computes it. The piece is reported as the block getBlockForPiece
     * gives for it within the selected file.
     */
    @Override
    public final void onPieceDone(int pieceIndex, Torrent torrent) {
        TorrentStreamSession session = this.session;
        FileInfo info = session.fileInfo;
        if (info != null) {
            IntRange range = (IntRange) session.pieceRange.getValue();

            int first = range.getFirst();
            if (pieceIndex <= range.getLast() && pieceIndex >= first) {
                Iterator iterator = session.playbackListeners.iterator();

                while (iterator.hasNext()) {
                    ((TorrentPlaybackService) iterator.next()).onPieceStateChanged(PieceState.PieceDone, torrent.getBlockForPiece(info.fileIndex, pieceIndex));
                }

            }
        }
    }

    /**
     * Same filter as onPieceDone: with a pieceRange of 10..20, pieces 10 and 20 are reported while
     * 9 or 21 are dropped.
     */
    @Override
    public final void onPieceProgress(int pieceIndex, Torrent torrent) {
        TorrentStreamSession session = this.session;
        FileInfo fileInfo = session.fileInfo;
        if (fileInfo != null) {
            IntRange range = (IntRange) session.pieceRange.getValue();
            int pieceStart = range.getFirst();
            if (pieceIndex <= range.getLast() && pieceIndex >= pieceStart) {
                Iterator iterator = session.playbackListeners.iterator();

                while (iterator.hasNext()) {
                    ((TorrentPlaybackService) iterator.next()).onPieceStateChanged(PieceState.PieceProgress, torrent.getBlockForPiece(fileInfo.fileIndex, pieceIndex));
                }

            }
        }
    }

    /**
     * newState itself is not passed on; each service re-reads the torrent status.
     */
    @Override
    public final void onStateChanged(Torrent torrent, TorrentState newState) {
        Iterator iterator = session.playbackListeners.iterator();

        while (iterator.hasNext()) {
            ((TorrentPlaybackService) iterator.next()).updateTorrentStatus();
        }

    }

    /**
     * Every message reaches each service as an error with code 2.
     */
    @Override
    public final void onMessage(Torrent torrent, String message) {
        Iterator iterator = session.playbackListeners.iterator();

        while (iterator.hasNext()) {
            ((TorrentPlaybackService) iterator.next()).reportError(2, message);
        }

    }
}
