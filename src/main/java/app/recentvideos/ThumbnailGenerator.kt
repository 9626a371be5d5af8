/*
 * Supplies a thumbnail bitmap for a downloaded video and caches it as a PNG beside the video file.
 * generate first tries that cached PNG, then asks the VLC thumbnailer for a frame and writes it
 * back, so that later calls can decode the file instead.
 */
package app.recentvideos

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import vlcsetup.LibVlcProvider
import com.rentevan.vlc.Thumbnailer
import java.io.File
import java.io.FileOutputStream
import kotlin.math.roundToInt

class ThumbnailGenerator(private val item: MediaStorageImpl) {
    suspend fun generate(): Bitmap? {
        val thumbnailFile = File(item.file.parentFile, item.file.name + ".thumbnail.png")
        try {
            // An existing PNG beside the video is returned if it decodes; a failed decode or an
            // exception here falls through to generating a new one.
            if (thumbnailFile.exists() && thumbnailFile.isFile) {
                BitmapFactory.decodeFile(thumbnailFile.absolutePath)?.let { return it }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Without a playback time there is no position to grab a frame from, so no thumbnail is
        // made.
        val timeInfo = item.loadPlaybackTime() ?: return null
        // A tenth of millis, turned into seconds and rounded: 600000 gives 60.
        val thumbnailPosition = (timeInfo.millis.toFloat() * 0.1 / 1000).roundToInt()
        val bitmap = Thumbnailer.instance.generateThumbnail(
            LibVlcProvider.INSTANCE.libVlc,
            item.file,
            thumbnailPosition
        ) ?: return null

        // A failed write is only logged, and the bitmap is still returned; the next call will then
        // generate the thumbnail again.
        try {
            FileOutputStream(thumbnailFile).use {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, it)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return bitmap
    }
}
