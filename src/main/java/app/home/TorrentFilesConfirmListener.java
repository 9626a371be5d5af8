/*
 * Confirms a torrent file selection by passing the torrent and the chosen file indices to
 * TorrentStorage.addTorrent. First it checks whether the playback service is showing a file of
 * this torrent that the selection leaves out. Such a file stops playback, unless the service's
 * enabledReasons contain CAN_PLAY, in which case nothing is added at all.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import app.playback.BasePlaybackService;
import app.playback.BlockReason;
import app.recentvideos.MediaStorageImpl;
import app.recentvideos.RecentVideo;
import app.recentvideos.TorrentRecentVideos;
import app.recentvideos.TorrentStorage;

import com.rentevan.torrent.Torrent;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.Set;

public final class TorrentFilesConfirmListener implements DialogInterface.OnClickListener {
    public final BasePlaybackService session;
    public final TorrentRecentVideos torrentList;
    public final Torrent torrent;
    /**
     * Indices of the files to keep, matched against each item's fileInfo.fileIndex.
     */
    public final Set addTorrentFiles;

    public TorrentFilesConfirmListener(BasePlaybackService basePlaybackService, TorrentRecentVideos torrentRecentVideos, Torrent torrent, Set set) {
        this.session = basePlaybackService;
        this.torrentList = torrentRecentVideos;
        this.torrent = torrent;
        this.addTorrentFiles = set;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Reading the constant makes sure HomeFragment is initialised.
        int defaultId = HomeFragment.DEFAULT_ID;
        final Torrent torrent = this.torrent;
        Intrinsics.checkNotNullParameter(torrent, "$torrent");
        final Set addTorrentFiles = this.addTorrentFiles;
        Intrinsics.checkNotNullParameter(addTorrentFiles, "$addTorrentFiles");
        BasePlaybackService session = this.session;
        // A null service, a null list or an empty item list skips the check and goes straight to
        // addTorrent at the end.
        if (session != null) {
            TorrentRecentVideos torrentRecentVideos = this.torrentList;
            if (torrentRecentVideos != null) {
                ArrayList items = torrentRecentVideos.items;
                if (!(items instanceof Collection) || !items.isEmpty()) {
                    Iterator it = items.iterator();
                    MediaStorageImpl mediaStorageImpl;
                    String absolutePath;
                    // Stops at the first item whose file has the same absolute path as the
                    // service's storage file and whose index is not selected. The service path is
                    // recomputed per item and is null without storage, which matches nothing.
                    // Running out of items adds the torrent and returns. For example, playing path
                    // P at index 3 matches with selection {1, 2} but not with {1, 3}.
                    do {
                        if (!it.hasNext()) {
                            TorrentStorage.INSTANCE.addTorrent(torrent, addTorrentFiles);
                            return;
                        }
                        mediaStorageImpl = (MediaStorageImpl) ((RecentVideo) it.next());
                        RecentVideo recentVideo = session.storage;
                        File file;
                        if (recentVideo != null && (file = ((MediaStorageImpl) recentVideo).getFile()) != null) {
                            absolutePath = file.getAbsolutePath();
                        } else {
                            absolutePath = null;
                        }
                    } while (!Intrinsics.areEqual(absolutePath, mediaStorageImpl.getFile().getAbsolutePath()) || addTorrentFiles.contains(mediaStorageImpl.fileInfo.fileIndex));
                    if (session.enabledReasons.contains(BlockReason.CAN_PLAY)) {
                        return;
                    }
                    session.stopPlayback();
                }
            }
        }
        TorrentStorage.INSTANCE.addTorrent(torrent, addTorrentFiles);
    }
}
