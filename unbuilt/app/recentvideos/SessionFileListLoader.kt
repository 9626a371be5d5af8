package app.recentvideos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

class SessionFileListLoader(private val recent: TorrentRecentVideos) {
    suspend fun load() {
        // The file list for a session is read from "files.json" in the torrent's save directory.
        val filesListFile = File(recent.torrent.saveDirectory, "files.json")
        val cachedFileList = withContext(Dispatchers.IO) {
            TorrentFilesCacheReader(filesListFile)
        }
        // Without a readable cache, the session's selection stays unchanged.
        if (cachedFileList != null) {
            recent.updateSelection(cachedFileList.selectedFiles, cachedFileList.completedFiles)
        }
    }
}
