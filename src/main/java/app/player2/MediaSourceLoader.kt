/*
 * Configures a CastPlayer's cast controller for its current source and then starts it. A file
 * path, an open descriptor or an opened block media is served under "/" in default mode, with
 * basePath set to a display name. A URI source switches the controller to remote-server mode
 * pointing at that URI. A null source, or a descriptor or block source without its open handle,
 * returns before start() is called.
 */
package app.player2

import app.cast2.DefaultMode
import app.cast2.RemoteServer
import app.cast2.StreamerFile
import app.source.BlockMediaSource
import app.source.DescriptorSource
import app.source.PathSource
import app.source.UriSource
import java.io.File
import java.io.FileInputStream

internal suspend fun CastPlayer.loadMediaSource() {
    val mediaSource = source ?: return
    // Every source is served under the root path of the cast controller
    when (mediaSource) {
        is PathSource -> {
            val file = mediaSource.file
            castController.addStream("/", file)
            castController.basePath = file.name
            castController.mode = DefaultMode.DEFAULT
        }
        is DescriptorSource -> {
            val stream = mediaSource.descriptor?.fileDescriptor ?: return
            val fileInputStream = FileInputStream(stream)
            val hashMap = castController.streams
            // The descriptor stream is stored directly in the streams map instead of through
            // addStream.
            hashMap["/"] = StreamerFile("/", fileInputStream, null, null)
            castController.basePath = mediaSource.name
            castController.mode = DefaultMode.DEFAULT
        }
        is UriSource -> {
            val uri = mediaSource.uri.toString()
            castController.basePath = uri
            castController.mode = RemoteServer(uri)
        }
        is BlockMediaSource -> {
            val media = mediaSource.openedMedia ?: return
            val file2 = File(mediaSource.path)
            castController.addStream("/", file2, MediaHolder(media))
            castController.basePath = file2.name
            castController.mode = DefaultMode.DEFAULT
        }
    }
    castController.start()
}
