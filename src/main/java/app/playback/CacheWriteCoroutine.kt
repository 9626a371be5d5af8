/*
 * Stores the new playback settings on the storage object first, then writes them on the IO
 * dispatcher to the settings file derived from its cache file.
 */
package app.playback

import app.recentvideos.MediaStorageImpl
import app.recentvideos.PlaybackSettings
import app.recentvideos.WriteSettingsFileJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MediaStorageImpl.writeCache(settings: PlaybackSettings) {
    this.settings = settings
    val cacheFile = this.cacheFile()
    val settingsFile = PlaybackSettings.settingsFileFor(cacheFile)
    withContext(Dispatchers.IO, WriteSettingsFileJob(settingsFile, settings))
}
