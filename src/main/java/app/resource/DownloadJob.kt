/*
 * Streams a URL into a temporary file under downloader.cacheDir and decompresses gzip or deflate
 * bodies. It returns FailedDownloadResult when the download passes 5,242,880 bytes or throws, and
 * FileDownloadResult as soon as downloader.started is seen set between reads.
 */
package app.resource

import android.webkit.URLUtil
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.util.zip.GZIPInputStream
import java.util.zip.Inflater
import java.util.zip.InflaterInputStream

internal suspend fun downloadJob(
    downloader: Downloader,
    url: URL,
): DownloadResult {
    var file: File? = null
    var outstream: FileOutputStream? = null
    var instream: InputStream? = null

    return try {
        val c = (url.openConnection() as HttpURLConnection)
            .apply {
                // This is a static setting, so it affects every HttpURLConnection in the process,
                // not just this one.
                HttpURLConnection.setFollowRedirects(true)
                useCaches = false
                setRequestProperty("Accept-Encoding", "gzip, deflate")
                connectTimeout = 5000
                readTimeout = 5000
            }

        // Downloads are limited to 5 MiB
        if (c.contentLength > 5242880L) {
            c.disconnect()
            return FailedDownloadResult(file)
        }

        val contentDisposition = c.getHeaderField("Content-Disposition")
        val contentType = c.getHeaderField("Content-Type")
        val guessedFilename = URLUtil.guessFileName(url.toString(), contentDisposition, contentType)

        // The guessed name becomes the temp file's suffix, and mkdir creates only the last
        // directory level.
        file = File.createTempFile("tmp", guessedFilename, downloader.cacheDir.apply { if (!isDirectory) mkdir() })
        val contentEncoding = c.contentEncoding
        instream = c.inputStream

        try {
            if (contentEncoding != null && contentEncoding.contains("gzip")) {
                instream = GZIPInputStream(instream)
            } else if (contentEncoding != null && contentEncoding.contains("deflate")) {
                // Inflater(true) expects raw deflate data without a zlib header.
                instream = InflaterInputStream(instream, Inflater(true))
            }

            outstream = FileOutputStream(file)
            val buffer = ByteArray(16384)
            var size: Long = 0

            while (true) {
                val bytesRead = instream.read(buffer, 0, buffer.size)
                if (bytesRead == -1)
                    break

                if (downloader.started.get())
                    return FileDownloadResult(file)

                outstream.write(buffer, 0, bytesRead)

                size += bytesRead

                // A body of exactly 5,242,880 bytes (320 full buffers) passes, and one more byte
                // fails; returning here still runs the finally block, so both streams are closed.
                if (size > 5242880L)
                    return FailedDownloadResult(file)
            }

            SuccessDownloadResult(url, file)
        } finally {
            instream?.close()
            outstream?.close()
        }
    } catch (ex: Exception) {
        ex.printStackTrace()
        FailedDownloadResult(file)
    }
}
