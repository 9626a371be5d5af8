/*
 * Holds the state for streaming one torrent file: the torrent, the chosen file, its
 * PrefetchWindow, the player reference and the playback services to notify, which
 * PlaybackTorrentListener reads on each event. torrent must be assigned before any method calling
 * getTorrent; while fileInfo is null, seekTo does nothing and getBufferedPercent returns 0 unless
 * the window is complete.
 */
package app.torrent.stream;

import android.os.Handler;
import android.os.Looper;

import com.rentevan.playback.TorrentPlaybackService;
import com.rentevan.torrent.Torrent;

import app.callbacks.ProtoMessage;
import app.recentvideos.TorrentStorage;

import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;

import kotlin.Lazy;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.concurrent.atomic.AtomicReference;

public final class TorrentStreamSession {
    /**
     * Bytes 0 through 1048575 inclusive, the first 1 MiB.
     */
    public static final LongRange WHOLE_FILE_BLOCK = new LongRange(0L, 1048575L);
    public final PlaybackTorrentListener listener;
    public Torrent torrent;
    public FileInfo fileInfo;
    public PrefetchWindow window;
    public File cacheFile;
    public final AtomicReference playerRef;
    public final ArrayList playbackListeners;
    public final Handler handler;
    public final Lazy pieceRange;

    public TorrentStreamSession(TorrentPlaybackService playbackController) {
        // Handler on the main looper, for posting work to the UI thread.
        this.handler = new Handler(Looper.getMainLooper());
        this.playerRef = new AtomicReference<>(null);
        this.playbackListeners = new ArrayList<>();
        // Computed on first read, which PlaybackTorrentListener only does once fileInfo is set.
        Lazy lazyRange = kotlin.LazyKt.lazy(new ProtoMessage(10, this));
        this.pieceRange = lazyRange;
        this.listener = new PlaybackTorrentListener(this);
        if (playbackController != null) {
            this.playbackListeners.add(playbackController);
        }

    }

    public final void seekTo(long position) {
        PrefetchWindow it = window;
        // After the file completes, seeking no longer moves the start piece.
        if (it != null && it.isComplete()) {
            return;
        }

        if (fileInfo != null) {
            // Passing position as both ends maps that one byte to its pieces; the first becomes
            // the start piece, and a null range leaves it unchanged.
            IntRange range = getTorrent().getPieceRangeForBlock(fileInfo.fileIndex, position, position);
            if (range == null) {
                return;
            }
            Torrent torrent = getTorrent();
            torrent.setStartPiece(range.getFirst());
        }
    }

    public final int getBufferedPercent(long left, long right) {
        PrefetchWindow window = this.window;
        // Skips the piece query once the file is complete; no selected file or an unmappable range
        // gives 0.
        if (window != null && window.isComplete()) {
            return 100;
        }

        if (fileInfo != null) {
            IntRange pieceRange = getTorrent().getPieceRangeForBlock(fileInfo.fileIndex, left, right);
            if (pieceRange == null) {
                return 0;
            }
            return getTorrent().getPercentPiecesRange(pieceRange.getFirst(), pieceRange.getLast());
        }

        return 0;
    }

    public final long getFileSize() {
        FileInfo info = fileInfo;
        if (info != null) {
            return info.fileSize;
        } else {
            return 0L;
        }

    }

    public final Torrent getTorrent() {
        Torrent torrent = this.torrent;
        if (torrent != null) {
            return torrent;
        }
        // Throws Kotlin's UninitializedPropertyAccessException rather than returning null.
        Intrinsics.throwUninitializedPropertyAccessException("torrent");
        throw null;
    }

    public final void selectFiles(int fileIndex, Set additionalFiles) {
        // fileInfo changes immediately, so later piece events and buffer queries use the new file;
        // the window is not touched.
        fileInfo = getTorrent().getFile(fileIndex);
        TorrentStorage storage = TorrentStorage.INSTANCE;
        Torrent torrent = getTorrent();
        Integer selectedIndex = fileIndex;
        // The chosen index is added after the extras into an insertion-ordered set, so it appears
        // once even if additionalFiles already holds it.
        LinkedHashSet selectedFiles = new LinkedHashSet<>(MapsKt.mapCapacity(additionalFiles.size() + 1));
        selectedFiles.addAll(additionalFiles);
        selectedFiles.add(selectedIndex);
        storage.addTorrent(torrent, selectedFiles);
    }
}
