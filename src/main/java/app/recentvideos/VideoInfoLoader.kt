/*
 * Loads a media item's video info through VideoInfoCompanion, using its file.
 */
package app.recentvideos

class VideoInfoLoader(private val item: MediaStorageImpl) {
    suspend fun load(): RecentVideoInfo? {
        return VideoInfoCompanion.loadVideoInfo(item.file)
    }
}
