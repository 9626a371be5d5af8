/*
 * Maintains the video list for one torrent and keeps it in step with a set of selected file
 * indices. updateSelection compares the wanted indices with the entries already held. It drops the
 * surplus through removeFilesByIds, builds entries for new indices with their download state,
 * sorts everything by file path and tells each observer which positions were removed and inserted.
 * removeVideo takes the same removal path after removing the file from the torrent. publishItems
 * then posts a change notice to every observer on the main thread.
 */
package app.recentvideos;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.torrent.Torrent;

import app.torrent.stream.FileInfo;
import app.torrentinfo.TorrentUpdateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Set;


/**
 * The video list for one torrent: one MediaStorageImpl entry per selected file, held in items.
 */
public final class TorrentRecentVideos extends VideoListSource {
    public final Torrent torrent;
    /**
     * Observers' positions index into this list, which stays sorted by file path after each
     * updateSelection.
     */
    public final ArrayList items = new ArrayList();
    /**
     * Set when updateSelection runs before the torrent reports any files.
     */
    public TorrentFiles pendingSelection;
    /**
     * Registered with the torrent in the constructor; TorrentFileListener unregisters it when the
     * torrent is removed.
     */
    public final TorrentUpdateListener listener;

    public TorrentRecentVideos(Torrent torrent, Set selectedFiles) {
        this.torrent = torrent;
        TorrentUpdateListener listener = new TorrentUpdateListener(1, this);
        this.listener = listener;
        torrent.registerCallback(listener);
        // A given selection starts with no completed files, so each entry's state comes from the
        // torrent's byte counts.
        if (selectedFiles != null) {
            Set completedFiles = kotlin.collections.SetsKt.emptySet();
            updateSelection(selectedFiles, completedFiles);
        } else {
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SessionFileListLoader(this, null));
        }
    }

    @Override
    public final List getVideos() {
        return this.items;
    }

    @Override
    public final void removeVideo(RecentVideo video) {
        // Every video in this list is a MediaStorageImpl; any other type fails this cast.
        MediaStorageImpl entry = (MediaStorageImpl) video;
        FileInfo file = entry.fileInfo;
        int index = file.fileIndex;
        torrent.removeFile(index);
        Set removed = Collections.singleton(Integer.valueOf(file.fileIndex));
        Intrinsics.checkNotNullExpressionValue(removed, "singleton(element)");
        removeFilesByIds(removed);
        publishItems();
    }

    /**
     * Drops every entry whose file index is in set, notifies observers and schedules deletion of
     * each dropped entry's files; an empty set changes nothing and notifies no one.
     */
    public final void removeFilesByIds(Set set) {
        ArrayList positions = new ArrayList();
        Iterator iterator = this.items.iterator();
        int index = 0;
        while (iterator.hasNext()) {
            Object object = iterator.next();
            int nextIndex = index + 1;
            if (index < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            MediaStorageImpl entry = (MediaStorageImpl) object;
            if (set.contains(entry.fileInfo.fileIndex)) {
                positions.add(Integer.valueOf(index));
            }
            index = nextIndex;
        }
        // Positions are gathered in ascending order and handled in reverse, so one removal never
        // shifts the ones still to come. Matches at 1 and 3 are removed as 3, then 1; removing 1
        // first would move the second match to 2.
        Iterator positionIterator = kotlin.collections.CollectionsKt.asReversed(positions).iterator();
        while (true) {
            Iterator positionCursor = positionIterator;
            if (!positionCursor.hasNext()) {
                return;
            }
            int position = ((Number) positionCursor.next()).intValue();
            // Observers hear of the removal before the entry leaves items, while it still holds
            // that position.
            Iterator it = this.observers.iterator();
            while (it.hasNext()) {
                ((VideoObserver) it.next()).onItemsRemoved(position);
            }
            MediaStorageImpl itemToRemove = (MediaStorageImpl) this.items.remove(position);
            // The entry's settings file and video file are deleted on the IO dispatcher, after the
            // entry is already gone from the list.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteVideoFilesTask(itemToRemove, null));
        }
    }

    public final void updateSelection(Set selectedFiles, Set completedFiles) {
        MediaStorageImpl entry;
        int position = 0;
        Intrinsics.checkNotNullParameter(selectedFiles, "selectedFiles");
        Intrinsics.checkNotNullParameter(completedFiles, "completedFiles");
        boolean noFiles = this.torrent.getFiles().isEmpty();
        // The file list is not known yet: keep the selection for later
        if (noFiles) {
            this.pendingSelection = new TorrentFiles(selectedFiles, completedFiles);
            return;
        }
        ArrayList items = this.items;
        ArrayList list = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
        Iterator iterator = items.iterator();
        while (iterator.hasNext()) {
            Object next = iterator.next();
            MediaStorageImpl item = (MediaStorageImpl) next;
            Object object = Integer.valueOf(item.fileInfo.fileIndex);
            list.add(object);
        }
        // For held indices {0,1,2} and a selection {1,3}, removedIds is {0,2} and addedIds is {3}.
        Set existingIds = kotlin.collections.CollectionsKt.toSet(list);
        Set removedIds = kotlin.collections.SetsKt.minus(existingIds, (Iterable) selectedFiles);
        Set addedIds = kotlin.collections.SetsKt.minus(selectedFiles, (Iterable) existingIds);
        // Removals are applied and announced before any additions, so the insert positions below
        // refer to the list without the dropped entries.
        removeFilesByIds(removedIds);
        ArrayList added = new ArrayList();
        Iterator addedIterator = ((Iterable) addedIds).iterator();
        while (addedIterator.hasNext()) {
            Object next = addedIterator.next();
            int index = ((Number) next).intValue();
            File saveDirectory = this.torrent.getSaveDirectory();
            // An index gets no entry, and is skipped, when the torrent has no save directory or no
            // file at that index.
            if (saveDirectory == null) {
                entry = null;
            } else {
                Torrent torrentInfo = this.torrent;
                FileInfo fileInfo = torrentInfo.getFile(index);
                if (fileInfo == null) {
                    entry = null;
                } else {
                    entry = new MediaStorageImpl(saveDirectory, fileInfo);
                    if (completedFiles.contains(index)) {
                        entry.markCompleted();
                    } else {
                        Torrent torrent = this.torrent;
                        long bytesComplete = torrent.getCompletedBytes(index);
                        long fileSize = fileInfo.fileSize;
                        // A zero-size file with zero completed bytes lands here as completed, so
                        // in that case the percentage below never divides by zero.
                        if (bytesComplete >= fileSize) {
                            entry.markCompleted();
                        } else {
                            int fileIndex = fileInfo.fileIndex;
                            if (bytesComplete > 0) {
                                // 250 bytes of a 1000-byte file gives 25; the multiplication is
                                // done in long, so it doesn't overflow before the division.
                                int pct = (int) ((bytesComplete * 100L) / fileSize);
                                if (!torrent.isDownloading(fileIndex)) {
                                    entry.updateStopped(pct);
                                } else {
                                    entry.updateDownloading(pct);
                                }
                            } else if (!torrent.isDownloading(fileIndex)) {
                                // A file with no bytes that isn't downloading gets the
                                // PlaybackIntentAction state, which is set only if the entry
                                // doesn't already hold it.
                                if (!(entry.state instanceof PlaybackIntentAction)) {
                                    entry.state = PlaybackIntentAction.INSTANCE;
                                }
                            } else {
                                entry.updateDownloading(0);
                            }
                        }
                    }
                }
            }
            if (entry != null) {
                added.add(entry);
            }
        }
        Intrinsics.checkNotNullParameter(items, "<this>");
        int size1 = items.size();
        int size2 = added.size() + size1;
        ArrayList merged = new ArrayList(size2);
        merged.addAll(items);
        merged.addAll(added);
        // Kept and new entries are sorted together, so new entries can end up at any position.
        // Entries are ordered by their file's path.
        List sorted = kotlin.collections.CollectionsKt.sortedWith(merged, java.util.Comparator.comparing(video -> ((MediaStorageImpl) video).fileInfo.filePath));
        items.clear();
        items.addAll(sorted);
        // Positions are visited in ascending order of the sorted list, so each insert position
        // stays valid once the earlier ones are applied. Adding b.mkv to [a.mkv, c.mkv] gives one
        // insert at 1.
        for (Object obj : items) {
            int nextPosition = position + 1;
            if (position < 0) {
                throw new ArithmeticException("Index overflow has happened.");
            }
            MediaStorageImpl item = (MediaStorageImpl) obj;
            boolean isNew = addedIds.contains(item.fileInfo.fileIndex);
            if (isNew) {
                Iterator it = this.observers.iterator();
                while (it.hasNext()) {
                    ((VideoObserver) it.next()).onItemsInserted(position);
                }
            }
            position = nextPosition;
        }
        publishItems();
    }

    /**
     * Tells the observers, on the main thread, that the list changed.
     */
    public final void publishItems() {
        // The observer list is copied when the posted task runs on the main thread, so an observer
        // that changes observers during its callback doesn't disturb the loop.
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> {
            for (VideoObserver observer : new ArrayList<>(observers)) {
                observer.onItemsChanged(0);
            }
        });
    }
}
