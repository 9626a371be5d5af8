/*
 * Runs the start-up scan of the download folders, which TorrentStorage launches on the IO
 * dispatcher. It collects every child of the usable torrents folders and keeps those whose resume
 * file TorrentManager accepts as valid. The remaining folders go to
 * TorrentStorage.registerDirectories, and a notifier is then created on the main thread.
 */
package app.recentvideos

import com.rentevan.MyApplication
import com.rentevan.torrent.TorrentManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.util.LinkedList

/**
 * Looks through the "torrents" folders of filesDir and of the external files dirs
 * (existing, readable and writable ones) and registers every download dir inside them
 * that has no valid .resume_file.
 */

class TorrentDirScanner {
    suspend fun scan() {
        val dirs = ArrayList<File>()
        for (torrentDir in getUsableTorrentDirs()) {
            dirs += torrentDir.listFiles()?.asList() ?: emptyList()
        }
        // Sorting by path fixes the order, and toSet and the set subtractions keep it, so folders
        // are registered in path order.
        val sortedDirs = dirs.sorted()
        val validDirs = ArrayList<File>()
        for (dir in sortedDirs) {
            if (File(dir, ".resume_file").exists()) {
                validDirs += dir
            }
        }
        val extantDirs = ArrayList<File>()
        for (dir in validDirs) {
            if (TorrentManager.instance.resumeTorrent(File(dir, ".resume_file")).valid) {
                extantDirs += dir
            }
        }
        // Example: with children a, b and c, where only b resumes validly and c is in knownDirs,
        // only a is registered.
        TorrentStorage.registerDirectories(sortedDirs.toSet() - extantDirs.toSet() - TorrentStorage.knownDirs.toSet())
        withContext(Dispatchers.Main) {
            ScanCompletionNotifier()
        }
    }

    private fun getUsableTorrentDirs(): List<File> {
        val dirs = externalAndInternalDirs()
        val torrentDirsList = LinkedList<File>()
        for (dir in dirs) {
            if (TorrentStorage.isUsableDir(dir)) {
                val torrentDir = File(dir, "torrents")
                // A missing torrents folder is created here; if that fails, the base dir is
                // skipped.
                if (torrentDir.isDirectory || torrentDir.mkdir()) {
                    torrentDirsList += torrentDir
                }
            }
        }
        return torrentDirsList
    }

    private fun externalAndInternalDirs(): List<File> {
        return LinkedList<File>().also { list ->
            list += MyApplication.appContext.filesDir
            // getExternalFilesDirs can hold null entries for unavailable storage, and isUsableDir
            // rejects them.
            list += listOf(*MyApplication.appContext.getExternalFilesDirs(null))
        }
    }
}
