package app.recentvideos

import android.graphics.Bitmap
import app.state.DownloadState
import app.torrent.stream.FileInfo
import java.io.File
import java.util.Date
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * One video of the home list: a file of a torrent download, or a plain file in a download folder.
 * It keeps its download state, its thumbnail and the player settings it was left with.
 */
class MediaStorageImpl(
    @JvmField val saveDirectory: File,
    @JvmField val fileInfo: FileInfo,
) : RecentVideo() {
    /** The video file on disk. */
    val file: File by lazy { SaveDirectoryResolver(this, 0).invoke() as File }

    /** When its download folder was made (the folder is named after that time). */
    @JvmField val addedDate: Lazy<Date?> = lazy { SaveDirectoryResolver(this, 1).invoke() as Date? }

    @JvmField var state: DownloadState? = null
    @JvmField var thumbnail: Bitmap? = null
    @JvmField var source: Any? = null
    var settings: PlaybackSettings? = null
    private var info: RecentVideoInfo? = null

    fun getVideoFile(): File = file

    fun cacheFile(): File = file

    fun getDownloadPercent(): Int = when (val current = state) {
        is DownloadingState -> current.percent
        is PendingState -> current.percent
        is VideoIntentAction -> 100
        null -> 100
        else -> 0
    }

    /** Checks the file on disk: present files count as complete. */
    fun start() {
        state = CheckingState()
    }

    fun markCompleted(): Boolean = change(VideoIntentAction)

    fun updateDownloading(percent: Int): Boolean =
        if ((state as? DownloadingState)?.percent == percent) false else change(DownloadingState(percent))

    fun updateStopped(percent: Int): Boolean =
        if ((state as? PendingState)?.percent == percent) false else change(PendingState(percent))

    private fun change(newState: DownloadState): Boolean {
        if (state === newState) return false
        state = newState
        return true
    }

    /** Its size and length, from the cache beside it or read from the file. */
    suspend fun loadPlaybackTime(): RecentVideoInfo? {
        info?.let { return it }
        return VideoInfoLoader(this).load()?.also { info = it }
    }

    suspend fun loadInfo(): RecentVideoInfo? = loadPlaybackTime()

    suspend fun loadThumbnail(): Bitmap? {
        thumbnail?.let { return it }
        return ThumbnailGenerator(this).generate()?.also { thumbnail = it }
    }

    /** The settings it was left with, read from beside the video once. */
    suspend fun getPlaybackSettings(): PlaybackSettings? {
        settings?.let { return it }
        val settingsFile = PlaybackSettings.settingsFileFor(file)
        return withContext(Dispatchers.IO) {
            try {
                if (settingsFile.isFile) PlaybackSettings.fromJson(settingsFile.readText()) else null
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }?.also { settings = it }
    }
}
