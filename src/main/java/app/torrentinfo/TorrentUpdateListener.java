/*
 * One listener class serves two kinds of owner, chosen by kind. Kind 0 casts the owner to
 * TorrentInfoDialog and calls updateViews on file completion, file readiness, piece completion,
 * piece progress, state change and torrent update. Any other kind casts the owner to
 * TorrentRecentVideos and keeps each item's state in step with the torrent, telling its observers
 * the index of each item that changed. Piece and state events do nothing for recent videos, and
 * messages do nothing for either kind beyond null checks. The owner must match the kind, or the
 * cast throws ClassCastException.
 */
package app.torrentinfo;

import kotlin.jvm.internal.Intrinsics;
import app.recentvideos.MediaStorageImpl;
import app.recentvideos.PlaybackIntentAction;
import app.recentvideos.TorrentFiles;
import app.recentvideos.TorrentRecentVideos;
import app.recentvideos.VideoIntentAction;
import app.recentvideos.VideoObserver;
import app.torrent.stream.FileInfo;
import app.torrent.stream.TorrentListener;
import app.torrent.stream.TorrentState;

import com.rentevan.torrent.Torrent;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import sorting.PeerComparator;

public final class TorrentUpdateListener implements TorrentListener {
    /**
     * Selects the branch in every callback: 0 for the info dialog, anything else for recent
     * videos.
     */
    public final int kind;
    public final Object owner;

    public TorrentUpdateListener(int i, Object obj) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    public final void onFileCompleted(int fileIndex, Torrent torrent) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                TorrentInfoDialog torrentInfoDialog = (TorrentInfoDialog) obj;
                PeerComparator comparator = TorrentInfoDialog.peerComparator;
                torrentInfoDialog.updateViews();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                TorrentRecentVideos recentVideos = (TorrentRecentVideos) obj;
                ArrayList arrayList = recentVideos.items;
                Iterator it = arrayList.iterator();
                int index = 0;
                while (true) {
                    if (!it.hasNext()) {
                        index = -1;
                        break;
                    }
                    if (((MediaStorageImpl) it.next()).fileInfo.fileIndex == fileIndex) {
                        break;
                    }
                    index++;
                }
                MediaStorageImpl item = (MediaStorageImpl) kotlin.collections.CollectionsKt.getOrNull(arrayList, index);
                if (item != null) {
                    if (item.markCompleted()) {
                        Iterator it2 = recentVideos.observers.iterator();
                        while (it2.hasNext()) {
                            ((VideoObserver) it2.next()).onItemsChanged(index);
                        }
                    }
                    recentVideos.publishItems();
                }
                return;
            }
        }
    }

    @Override
    public final void onFilesReady(Torrent torrent, List list) {
        int i = this.kind;
        Object obj = this.owner;
        switch (i) {
            case 0: {
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                Intrinsics.checkNotNullParameter(list, "files");
                TorrentInfoDialog torrentInfoDialog = (TorrentInfoDialog) obj;
                PeerComparator comparator = TorrentInfoDialog.peerComparator;
                torrentInfoDialog.updateViews();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                Intrinsics.checkNotNullParameter(list, "files");
                TorrentRecentVideos recentVideos = (TorrentRecentVideos) obj;
                TorrentFiles torrentFiles = recentVideos.pendingSelection;
                if (torrentFiles != null) {
                    recentVideos.pendingSelection = null;
                    recentVideos.updateSelection(torrentFiles.selectedFiles, torrentFiles.completedFiles);
                }
                return;
            }
        }
    }

    @Override
    public final void onMessage(Torrent torrent, String str) {
        switch (this.kind) {
            case 0:
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                Intrinsics.checkNotNullParameter(str, "message");
                return;
            default:
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                Intrinsics.checkNotNullParameter(str, "message");
                return;
        }
    }

    @Override
    public final void onPieceDone(int pieceIndex, Torrent torrent) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                TorrentInfoDialog torrentInfoDialog = (TorrentInfoDialog) this.owner;
                PeerComparator comparator = TorrentInfoDialog.peerComparator;
                torrentInfoDialog.updateViews();
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                return;
        }
    }

    @Override
    public final void onPieceProgress(int receivedBytes, Torrent torrent) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                TorrentInfoDialog torrentInfoDialog = (TorrentInfoDialog) this.owner;
                PeerComparator comparator = TorrentInfoDialog.peerComparator;
                torrentInfoDialog.updateViews();
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                return;
        }
    }

    @Override
    public final void onStateChanged(Torrent torrent, TorrentState torrentState) {
        switch (this.kind) {
            case 0: {
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                Intrinsics.checkNotNullParameter(torrentState, "newState");
                TorrentInfoDialog torrentInfoDialog = (TorrentInfoDialog) this.owner;
                PeerComparator comparator = TorrentInfoDialog.peerComparator;
                torrentInfoDialog.updateViews();
                return;
            }
            default:
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                Intrinsics.checkNotNullParameter(torrentState, "newState");
                return;
        }
    }

    @Override
    public final void onTorrentUpdated(Torrent torrent) {
        int i2 = this.kind;
        Object obj = this.owner;
        switch (i2) {
            case 0: {
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                TorrentInfoDialog torrentInfoDialog = (TorrentInfoDialog) obj;
                PeerComparator comparator = TorrentInfoDialog.peerComparator;
                torrentInfoDialog.updateViews();
                return;
            }
            default: {
                Intrinsics.checkNotNullParameter(torrent, "torrent");
                TorrentRecentVideos recentVideos = (TorrentRecentVideos) obj;
                ArrayList arrayList = recentVideos.items;
                int size = arrayList.size();
                for (int i = 0; i < size; i++) {
                    MediaStorageImpl alreadyDownloaded = (MediaStorageImpl) arrayList.get(i);
                    if (!(alreadyDownloaded.state instanceof VideoIntentAction)) {
                        FileInfo fileInfo = alreadyDownloaded.fileInfo;
                        int index = fileInfo.fileIndex;
                        Torrent videosTorrent = recentVideos.torrent;
                        long completedBytes = videosTorrent.getCompletedBytes(index);
                        Iterable observers = recentVideos.observers;
                        long fileSize = fileInfo.fileSize;
                        // A zero-byte file with a non-negative count lands here. So the division
                        // below only runs when the size exceeds completedBytes, which exceeds 0,
                        // and the percentage stays within 0 to 99.
                        if (completedBytes >= fileSize) {
                            if (alreadyDownloaded.markCompleted()) {
                                for (VideoObserver observer : (Iterable<VideoObserver>) observers) {
                                    observer.onItemsChanged(i);
                                }
                                recentVideos.publishItems();
                            }
                        } else {
                            int fileIndex = fileInfo.fileIndex;
                            if (completedBytes > 0L) {
                                // For example, 750 bytes of a 1000-byte file gives 75.
                                int progress = (int) (completedBytes * 100 / fileSize);
                                if (videosTorrent.isDownloading(fileIndex)) {
                                    if (alreadyDownloaded.updateDownloading(progress)) {
                                        for (VideoObserver observer : (Iterable<VideoObserver>) observers) {
                                            observer.onItemsChanged(i);
                                        }
                                    }
                                } else if (alreadyDownloaded.updateStopped(progress)) {
                                    for (VideoObserver observer : (Iterable<VideoObserver>) observers) {
                                        observer.onItemsChanged(i);
                                    }
                                }
                            } else if (videosTorrent.isDownloading(fileIndex)) {
                                if (alreadyDownloaded.updateDownloading(0)) {
                                    for (VideoObserver observer : (Iterable<VideoObserver>) observers) {
                                        observer.onItemsChanged(i);
                                    }
                                }
                            } else if (!(alreadyDownloaded.state instanceof PlaybackIntentAction)) {
                                alreadyDownloaded.state = PlaybackIntentAction.INSTANCE;
                                for (VideoObserver observer : (Iterable<VideoObserver>) observers) {
                                    observer.onItemsChanged(i);
                                }
                            }
                        }
                    }
                }
                return;
            }
        }
    }

}
