/*
 * Keeps TorrentStorage.sessions in step with the torrent manager. An added torrent gets a
 * TorrentRecentVideos session at the front of the list; a removed one has its callback
 * unregistered and its session dropped. Both paths find the session by comparing torrent hashes.
 * They then go through every listener in TorrentStorage.pendingDirs, pass the affected group's
 * flat position and row count to its adapter, and call observeConnections. Each listener there is
 * cast to HomeFragment, so any other implementation fails with ClassCastException.
 */
package app.recentvideos;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.torrent.Torrent;
import com.rentevan.torrent.TorrentManager;

import app.home.HomeFragment;
import app.home.RecentVideoListsAdapter;
import app.torrent.stream.TorrentManagerListener;

import java.util.Iterator;

public final class TorrentFileListener implements TorrentManagerListener {

    @Override
    public void onTorrentAdded(String torrentHash) {
        int existingIndex = -1;
        int i = 0;
        // Finds the first session whose torrent has this hash; sessions of other types, or with no
        // torrent, never match and leave existingIndex at -1.
        for (VideoListSource source : TorrentStorage.sessions) {
            boolean matches = false;
            if (source instanceof TorrentRecentVideos) {
                matches = ((TorrentRecentVideos) source).torrent != null
                        ? Intrinsics.areEqual(((TorrentRecentVideos) source).torrent.getHash(), torrentHash)
                        : false;
            }
            if (matches) {
                existingIndex = i;
                break;
            }
            i++;
        }
        if (existingIndex < 0) {
            // A hash the manager doesn't know adds nothing and notifies no one.
            Torrent torrent = TorrentManager.findByHash(torrentHash);
            if (torrent == null) {
                return;
            }
            // A null selection makes the constructor launch SessionFileListLoader instead of
            // applying a selection; the observer is attached only after construction.
            TorrentRecentVideos source = new TorrentRecentVideos(torrent, null);
            TorrentStorage.sessions.add(0, source);
            source.observers.add(new VideoObserver(source));
        }
        Iterator<RecentVideosListener> it = TorrentStorage.pendingDirs.iterator();
        while (it.hasNext()) {
            RecentVideosListener dir = it.next();
            // A value of -1 (a session just added) becomes 0, the slot it was inserted at. An
            // existing match added no rows, so none are announced for it.
            int idx = Math.max(existingIndex, 0);
            HomeFragment home = (HomeFragment) dir;
            RecentVideoListsAdapter adapter = home.torrentAdapter;
            if (adapter != null && existingIndex < 0) {
                int flatPos = adapter.getFlatPosition(idx, -1);
                // The count is the group's child count plus one, so a group with 3 children gives
                // a total of 4.
                int total = adapter.getChildCount(idx) + 1;
                adapter.a.d(flatPos, total);
            }
            if (adapter == null) {
                continue;
            }
            // observeConnections runs for every listener with an adapter, even when the torrent
            // already had a session and no rows were announced.
            home.observeConnections();
        }
    }

    @Override
    public void onTorrentRemoved(String torrentHash) {
        int existingIndex = -1;
        int i = 0;
        for (VideoListSource source : TorrentStorage.sessions) {
            boolean matches = false;
            if (source instanceof TorrentRecentVideos) {
                matches = ((TorrentRecentVideos) source).torrent != null
                        ? Intrinsics.areEqual(((TorrentRecentVideos) source).torrent.getHash(), torrentHash)
                        : false;
            }
            if (matches) {
                existingIndex = i;
                break;
            }
            i++;
        }
        int idx = existingIndex;
        if (idx >= 0) {
            Object found = kotlin.collections.CollectionsKt.getOrNull(TorrentStorage.sessions, idx);
            TorrentRecentVideos source = found instanceof TorrentRecentVideos ? (TorrentRecentVideos) found : null;
            kotlin.Unit state = null;
            if (source != null) {
                // torrent is non-null here, because only sessions that have a torrent can match
                // the hash.
                source.torrent.unregisterCallback(source.listener);
                state = kotlin.Unit.INSTANCE;
            }
            if (state == null) {
                return;
            }
            Iterator<RecentVideosListener> it = TorrentStorage.pendingDirs.iterator();
            while (it.hasNext()) {
                RecentVideosListener dir = it.next();
                int index = idx;
                HomeFragment home = (HomeFragment) dir;
                RecentVideoListsAdapter adapter = home.torrentAdapter;
                if (adapter != null) {
                    // Positions and counts are taken while the session is still in the list; it is
                    // removed only after every listener has been notified.
                    int flatPos = adapter.getFlatPosition(index, -1);
                    int total = adapter.getChildCount(index) + 1;
                    adapter.a.e(flatPos, total);
                }
                if (adapter == null) {
                    continue;
                }
                home.observeConnections();
            }
            VideoListSource removed = TorrentStorage.sessions.remove(idx);
            // Clearing its observers stops the dropped session from reaching the VideoObserver it
            // was given when it was added.
            removed.observers.clear();
        }
    }

    @Override
    public void onListChanged() {
    }
}
