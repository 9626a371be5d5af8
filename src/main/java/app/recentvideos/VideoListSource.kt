package app.recentvideos

/** A group of recent videos on the home list: one torrent's files, or the other videos. */
abstract class VideoListSource {
    @JvmField
    val observers = ArrayList<VideoObserver>()

    abstract fun getVideos(): List<*>

    abstract fun removeVideo(video: RecentVideo)
}
