/*
 * Keeps the app-wide list of recent-video sessions and the storage locations of torrent downloads.
 * Its init registers a TorrentManager listener, reads the storage preference and starts the folder
 * scan. Folders left over by the scan come back through registerDirectories as pending items,
 * which are handed to main-thread tasks. addTorrent and removeTorrent keep sessions and each
 * download's files.json in step, while pickSaveDir makes new download folders and records them in
 * knownDirs so that the scan leaves them alone.
 */
package app.recentvideos

import androidx.preference.PreferenceManager
import com.rentevan.MyApplication
import com.rentevan.torrent.Torrent
import com.rentevan.torrent.TorrentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.torrent.stream.FileInfo
import java.io.File
import java.util.concurrent.CopyOnWriteArrayList

object TorrentStorage {
    /** Set once the start-up scan of the download folders is over; until then tasks wait in pendingTasks. */
    var pathChecked = false
    val pendingTasks = ArrayList<Runnable>()

    @JvmField
    val torrentsByHash = LinkedHashMap<String, PlaybackSettings>()

    @JvmField
    val pendingDirs = ArrayList<RecentVideosListener>()
    /** The download folders of this run's torrents, which the start-up scan leaves to them. */
    val knownDirs = CopyOnWriteArrayList<File>()

    /**
     * Newest first, since addTorrent inserts at index 0; the find methods return the first match
     * in this order.
     */
    @JvmField
    val sessions = ArrayList<VideoListSource>()

    /**
     * Empty means the internal filesDir; otherwise it is the canonical path of an external files
     * dir, as matched by resolveTorrentDir.
     */
    var videoStoragePath: String

    init {
        TorrentManager.listeners.add(TorrentFileListener())
        val context = MyApplication.appContext
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        videoStoragePath = preferences.getString("video_storage", "") ?: ""

        CoroutineScope(Dispatchers.IO).launch {
            TorrentDirScanner().scan()
        }
    }

    suspend fun registerDirectories(dirs: Set<File>) {
        // Each folder is walked for its files as paths relative to the folder; a folder with no
        // files is deleted and dropped.
        val filePairs = dirs.mapNotNull { dir ->
            val fileList = dir.walk()
                .filter { it.isFile }
                .mapNotNull { it.relativeToOrNull(dir)?.path }
                .toList()
            if (fileList.isEmpty()) {
                try {
                    dir.deleteRecursively()
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                return@mapNotNull null
            }
            return@mapNotNull dir to fileList
        }
        if (filePairs.isEmpty()) return

        val pending = PendingFiles()
        for ((dir, fileList) in filePairs) {
            for (fileName in fileList) {
                // The id is the list size before the append, so it equals the item's index in
                // pending.list.
                val fileInfo = FileInfo(
                    pending.list.size,
                    File(fileName).name,
                    fileName,
                    0
                )
                val torrent = MediaStorageImpl(dir, fileInfo)
                torrent.start()
                pending.list += torrent
                val index = pending.list.lastIndex
                // Each new index is passed to the main thread as soon as its item has been
                // started.
                withContext(Dispatchers.Main) {
                    PendingItemAddedTask(pending, index)
                }
            }
        }

        // PendingSessionReader gets the whole list only once every folder has been processed.
        if (pending.list.isNotEmpty()) {
            withContext(Dispatchers.Main) {
                PendingSessionReader(pending)
            }
        }
    }

    @JvmStatic
    fun findSessionForFile(file: File): RecentVideo? {
        for (session in sessions) {
            // A failure inside one session, such as a video that is not a MediaStorageImpl, skips
            // only the rest of that session.
            try {
                for (video in session.getVideos()) {
                    if ((video as MediaStorageImpl).file == file) {
                        return video
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                continue
            }
        }
        return null
    }

    @JvmStatic
    fun findSessionByHash(hash: String): TorrentRecentVideos? {
        return sessions.filterIsInstance<TorrentRecentVideos>().firstOrNull { it.torrent.hash == hash }
    }

    @JvmStatic
    fun resolveTorrentDir(path: String): File? {
        // An empty path selects filesDir, and a path that matches no usable external dir also
        // falls back to it.
        val baseDir = if (path == "") {
            MyApplication.appContext.filesDir
        } else {
            MyApplication.appContext.getExternalFilesDirs(null)
                .find {
                    isUsableDir(it)
                            && try {
                        it.canonicalPath == path
                    } catch (e: Exception) {
                        e.printStackTrace()
                        return@find false
                    }
                } ?: MyApplication.appContext.filesDir
        }
        val torrentDir = baseDir?.let { File(it, "torrents") } ?: return null
        // Returns null only when the torrents folder is missing and cannot be created.
        if (!torrentDir.isDirectory) {
            if (!torrentDir.mkdir()) return null
        }
        return torrentDir
    }

    @JvmStatic
    fun isUsableDir(dir: File?): Boolean {
        return dir != null && dir.exists() && dir.canRead() && dir.canWrite()
    }

    @JvmStatic
    fun removeTorrent(torrentInfo: Torrent) {
        // Read before removal so that KnownDirRemover still gets the folder after the torrent is
        // removed.
        val saveDir = torrentInfo.saveDirectory
        TorrentManager.instance.removeTorrent(torrentInfo)
        if (saveDir != null) {
            CoroutineScope(Dispatchers.IO).launch {
                KnownDirRemover(saveDir)
            }
        }
    }

    suspend fun pickSaveDir(): File? {
        var dir = resolveTorrentDir(videoStoragePath)
        if (dir == null) {
            dir = resolveTorrentDir("")
        }
        // Each download gets its own folder, named by the current time in milliseconds.
        dir = File(dir, System.currentTimeMillis().toString())
        // Known before it is made, so that the scan neither deletes it as empty nor lists its files.
        knownDirs.add(dir)
        val dirOkay = withContext(Dispatchers.IO) {
            var ok = dir!!.mkdirs()
            // A folder that mkdirs did not create, such as one already present, still counts if it
            // is writable.
            if (!ok) {
                ok = dir!!.canWrite()
            }
            ok
        }
        // On failure with a chosen external path, the path is cleared and the call repeats once
        // with filesDir, where the result is returned whatever happened.
        if (dirOkay || videoStoragePath == "") {
            return dir
        }
        videoStoragePath = ""
        return pickSaveDir()
    }

    @JvmStatic
    fun addTorrent(torrent: Torrent, fileList: Set<Int>) {
        // An empty selection removes the torrent instead of keeping a session for it.
        if (fileList.isEmpty()) {
            removeTorrent(torrent)
            return
        }
        val existingSession = findSessionByHash(torrent.hash)

        if (existingSession == null) {
            val torrentVideos = TorrentRecentVideos(torrent, fileList)
            sessions.add(0, torrentVideos)
            torrentVideos.observers.add(VideoObserver(torrentVideos))
        } else {
            // An existing session takes the new selection, with its completed set emptied.
            existingSession.updateSelection(fileList, emptySet<Int>())
        }
        // The selection is kept beside the download for the next start (SessionFileListLoader).
        val saveDir = torrent.saveDirectory ?: return
        CoroutineScope(Dispatchers.IO).launch {
            WriteTorrentFilesTask(File(saveDir, "files.json"), TorrentFiles(fileList, emptySet<Int>()), null).invokeSuspend(Unit)
        }
    }
}
