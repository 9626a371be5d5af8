/*
 * Reads the URI's size and then its content, each on the IO dispatcher, and stores them in
 * fileSize and textContent.
 */
package app.playback

import android.net.Uri
import com.rentevan.playback.FilePlaybackService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun FilePlaybackService.startFilePlayback(uri: Uri) {
    // Each result is cast to a nullable type, so a null result is stored as null.
    val size = withContext(Dispatchers.IO) { FileSizeFetcher(this@startFilePlayback, uri, null).invokeSuspend(Unit) as Long? }
    fileSize = size
    val content = withContext(Dispatchers.IO) { FileDataLoader(this@startFilePlayback, uri, null).invokeSuspend(Unit) as String? }
    textContent = content
}
