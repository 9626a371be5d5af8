/*
 * Restores a torrent session's file selection from the files.json kept in its save directory,
 * reading it on the IO dispatcher. The class is itself a suspend function of CoroutineScope, so it
 * can be launched directly; invoke ignores the scope and runs load.
 */
package app.recentvideos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

class SessionFileListLoader(private val recent: TorrentRecentVideos, @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = load()

    suspend fun load() {
        val filesListFile = File(recent.torrent.saveDirectory, "files.json")
        val cachedFileList = withContext(Dispatchers.IO) {
            TorrentFilesCacheReader(filesListFile, null).invokeSuspend(Unit) as TorrentFiles?
        }
        // A null result leaves the session's current selection untouched.
        if (cachedFileList != null) {
            recent.updateSelection(cachedFileList.selectedFiles, cachedFileList.completedFiles)
        }
    }
}
