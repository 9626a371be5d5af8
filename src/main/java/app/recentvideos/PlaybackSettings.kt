package app.recentvideos

import org.json.JSONArray
import org.json.JSONObject
import java.io.File

/**
 * What the player had set for a video when it was left: tracks, position, subtitle delay and the
 * subtitle files added; kept per recent video in its settings file, or in memory by URI.
 */
data class PlaybackSettings(
    val audioTrackId: Int,
    val subtitlesTrackId: Int,
    val position: Long,
    val subtitlesDelay: Long,
    val subtitleFiles: List<String>,
) {
    fun toJson(): String = JSONObject()
        .put("audioTrackId", audioTrackId)
        .put("subtitlesTrackId", subtitlesTrackId)
        .put("position", position)
        .put("subtitlesDelay", subtitlesDelay)
        .put("subtitleFiles", JSONArray(subtitleFiles))
        .toString()

    companion object Companion : SettingsFiles() {
        fun fromJson(text: String): PlaybackSettings {
            val json = JSONObject(text)
            val files = json.optJSONArray("subtitleFiles") ?: JSONArray()
            return PlaybackSettings(
                json.optInt("audioTrackId", -1),
                json.optInt("subtitlesTrackId", -1),
                json.optLong("position"),
                json.optLong("subtitlesDelay"),
                List(files.length()) { files.getString(it) },
            )
        }

        @JvmName("settingsFile")
        fun settingsFileFor(file: File): File = SettingsFiles.settingsFileFor(file)
    }
}
