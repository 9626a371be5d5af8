/*
 * Runs downloadJob on the IO dispatcher and deletes the temporary file of a failed or stopped
 * download. It hands the result to the downloader only while its started flag is clear, then
 * clears its job.
 */
package app.resource

import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun downloadCoordinator(downloader: Downloader, url: URL) {
    val result = withContext(Dispatchers.IO) { downloadJob(downloader, url) }

    when (result) {
        is SuccessDownloadResult -> Unit
        is FailedDownloadResult,
        is FileDownloadResult -> {
            val file = result.file
            if (file != null) {
                try {
                    if (file.exists())
                        file.delete()
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    if (!downloader.started.get())
        // A FailedDownloadResult is still delivered here after its file has been deleted.
        downloader.deliver(result)

    downloader.job = null
}
