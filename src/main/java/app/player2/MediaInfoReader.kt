/*
 * Builds a MediaInfo2 summary of a media item through libVLC. parseFile opens a file path as a
 * Media, parses it and hands it to parseMedia, releasing the Media on every path. parseMedia turns
 * each track into a typed MediaInfoTrackInfo with newline-separated detail text. It joins several
 * metadata fields into one description and takes the size of the first video track. parseMedia
 * itself never releases the Media it is given.
 */
package app.player2

import vlcsetup.LibVlcProvider
import java.io.File
import java.util.LinkedList
import org.videolan.libvlc.Media
import org.videolan.libvlc.interfaces.IMedia
import player.dto.MediaInfo2
import player.dto.MediaInfoTrackInfo

abstract class MediaInfoReader {
    companion object {
        /**
         * Exposed as a static method of MediaInfoReader for Java callers; returns null when libVLC
         * cannot parse the file.
         */
        @JvmStatic
        fun parseFile(file: File): MediaInfo2? {
            val media = Media(LibVlcProvider.INSTANCE.libVlc, file.absolutePath)
            if (!media.parse()) {
                media.release()
                return null
            }
            val info = parseMedia(media)
            media.release()
            return info
        }

        @JvmStatic
        fun parseMedia(media: Media): MediaInfo2 {
            media.parse()
            val tracks = LinkedList<MediaInfoTrackInfo>()
            val trackCount = media.trackCount
            for (i in 0 until trackCount) {
                val track = media.getTrack(i)
                // trimIndent drops the blank first and last lines and the shared indent, leaving
                // "Codec: X\nBitrate: Y" with no trailing newline.
                var details = (
                    "\n                    Codec: " + track.codec +
                        "\n                    Bitrate: " + track.bitrate +
                        "\n                    "
                    ).trimIndent()
                val type: String
                if (track is IMedia.VideoTrack) {
                    // The blank second line survives trimIndent as an empty line, so this block
                    // starts with a newline and continues the detail text below the bitrate.
                    // Framerate is num/den as a float, e.g. 30000/1001 gives about 29.97.
                    details += (
                        "\n                                \n                                Height: " + track.height +
                            "\n                                Width: " + track.width +
                            "\n                                Framerate: " + track.frameRateNum.toFloat() / track.frameRateDen +
                            "\n                                "
                        ).trimIndent()
                    type = "Video"
                } else if (track is IMedia.AudioTrack) {
                    details += (
                        "\n                                \n                                Channels: " + track.channels +
                            "\n                                Samplerate: " + track.rate +
                            "\n                                "
                        ).trimIndent()
                    type = "Audio"
                } else if (track is IMedia.SubtitleTrack) {
                    details += (
                        "\n                                \n                                Language: " + track.language +
                            "\n                                Description: " + track.description +
                            "\n                                "
                        ).trimIndent()
                    type = "Subtitle"
                } else {
                    // Tracks of any other kind keep only the codec and bitrate lines.
                    type = "Other"
                }
                tracks.add(MediaInfoTrackInfo(type, details))
            }

            // Missing title metadata becomes an empty string rather than null.
            val title = media.getMeta(0) ?: ""

            // Duration is split as milliseconds, e.g. 3725042 gives "01:02:05.042"; hours wrap at
            // 24, so 90000000 gives "01:00:00.000". A negative duration adds no length line.
            val lengthText = if (media.duration >= 0L) {
                val duration = media.duration
                val formatted = String.format(
                    "%02d:%02d:%02d.%03d",
                    (duration / 3600000 % 24).toInt(),
                    (duration / 60000 % 60).toInt(),
                    (duration / 1000).toInt() % 60,
                    (duration % 1000).toInt()
                )
                "Length: " + formatted
            } else {
                ""
            }

            val artist = media.getMeta(1)
            // Each optional metadata line is added only when present and not blank, and starts
            // with a newline so it sits under the previous line.
            val artistText = if (!artist.isNullOrBlank()) {
                ("\n     \n     Artist: " + media.getMeta(1) + "\n     ").trimIndent()
            } else {
                ""
            }

            val album = media.getMeta(4)
            val albumText = if (!album.isNullOrBlank()) {
                ("\n     \n     Album: " + media.getMeta(4) + "\n     ").trimIndent()
            } else {
                ""
            }

            val genre = media.getMeta(2)
            val genreText = if (!genre.isNullOrBlank()) {
                ("\n     \n     Genre: " + media.getMeta(2) + "\n     ").trimIndent()
            } else {
                ""
            }

            val artwork = media.getMeta(15)
            val artworkText = if (!artwork.isNullOrBlank()) {
                ("\n     \n     ArtworkURL: " + media.getMeta(15) + "\n     ").trimIndent()
            } else {
                ""
            }

            val description = lengthText + artistText + albumText + genreText + artworkText
            // The raw duration is passed on even when negative, unlike the length text.
            val duration = media.duration

            // Dimensions of the first video track, if any
            var width = 0
            var height = 0
            val videoTrackCount = media.trackCount
            // Width and height stay 0 when no track is a video track.
            for (i in 0 until videoTrackCount) {
                if (media.getTrack(i) is IMedia.VideoTrack) {
                    width = (media.getTrack(i) as IMedia.VideoTrack).width
                    height = (media.getTrack(i) as IMedia.VideoTrack).height
                    break
                }
            }
            return MediaInfo2(title, description, tracks, duration, width, height)
        }
    }
}
