package app.recentvideos

import java.io.File
import kotlinx.coroutines.CoroutineScope

/** Writes a video's player settings to its settings file. */
class WriteSettingsFileJob(private val file: File, private val settings: PlaybackSettings) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            file.writeText(settings.toJson())
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
