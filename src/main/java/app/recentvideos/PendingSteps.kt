package app.recentvideos

import app.resource.StreamHashing

/*
 * The steps of registering the videos found in the download folders at start-up; each runs when it
 * is made, on the main thread, as TorrentStorage.registerDirectories and TorrentDirScanner call them.
 */

/** A found video was added to the pending list at this index: it becomes a plain-file video. */
class PendingItemAddedTask(pending: PendingFiles, index: Int) {
    init {
        (pending.list[index] as MediaStorageImpl).source = LocalFileSource
    }
}

/** The pending videos become the group of other videos on the home list; their side files stay off it, and side files alone make no group. */
class PendingSessionReader(pending: PendingFiles) {
    init {
        val list = RecentVideosList(pending.list.filter { StreamHashing.isMediaFile((it as MediaStorageImpl).fileInfo.filePath) })
        if (list.getVideos().isNotEmpty()) {
            TorrentStorage.sessions.add(list)
            list.observers += VideoObserver(list)
            for (observer in list.observers) observer.onItemsInserted(0)
        }
    }
}

/** The scan of the download folders is over: the home screens show what was found, and waiting tasks run. */
class ScanCompletionNotifier {
    init {
        VideoObserver.refreshHomeScreens()
        TorrentStorage.pathChecked = true
        TorrentStorage.pendingTasks.forEach { it.run() }
        TorrentStorage.pendingTasks.clear()
    }
}

/** A removed torrent's download folder is forgotten and deleted. */
class KnownDirRemover(dir: java.io.File) {
    init {
        TorrentStorage.knownDirs.remove(dir)
        try {
            dir.deleteRecursively()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
