/*
 * Gets a video's width, height and duration, preferring a cached .info.json beside the file and
 * otherwise parsing the media and writing that cache.
 */
package app.recentvideos

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.player2.MediaInfoReader
import java.io.File

object VideoInfoCompanion {
    suspend fun loadVideoInfo(file: File): RecentVideoInfo? {
        val infoFile = File(file.parentFile, file.name + ".info.json")
        val cachedInfo = withContext(Dispatchers.IO) {
            RecentVideoInfoCacheReader(infoFile, null).invokeSuspend(Unit) as RecentVideoInfo?
        }
        if (cachedInfo != null) {
            return cachedInfo
        }

        val videoInfo = MediaInfoReader.parseFile(file) ?: return null
        val duration = videoInfo.duration
        val width = videoInfo.width
        val height = videoInfo.height

        // Unusable metadata is neither returned nor cached, so the next call parses the file
        // again.
        if (duration <= 0L || width <= 0 || height <= 0) {
            return null
        }

        val playbackTime = RecentVideoInfo(width, height, duration)
        val cacheFile = File(file.parentFile, file.name + ".info.json")
        // The cache is written before returning, so the caller waits for the IO.
        withContext(Dispatchers.IO) {
            WriteRecentVideoInfoTask(cacheFile, playbackTime, null).invokeSuspend(Unit)
        }
        return playbackTime
    }

}
