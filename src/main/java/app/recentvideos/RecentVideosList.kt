package app.recentvideos

/** The videos that belong to no torrent: files found in the download folders. */
class RecentVideosList(videos: List<RecentVideo>) : VideoListSource() {
    private val items = ArrayList(videos)

    override fun getVideos(): List<RecentVideo> = items

    override fun removeVideo(video: RecentVideo) {
        val position = items.indexOf(video)
        if (position < 0) return
        items.removeAt(position)
        for (observer in observers) observer.onItemsRemoved(position)
        (video as MediaStorageImpl).deleteFiles()
    }
}
