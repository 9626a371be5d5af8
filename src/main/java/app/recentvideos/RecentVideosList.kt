package app.recentvideos

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/** The videos that belong to no torrent: files found in the download folders. */
class RecentVideosList(videos: List<RecentVideo>) : VideoListSource() {
    private val items = ArrayList(videos)

    override fun getVideos(): List<RecentVideo> = items

    override fun removeVideo(video: RecentVideo) {
        val position = items.indexOf(video)
        if (position < 0) return
        items.removeAt(position)
        for (observer in observers) observer.onItemsRemoved(position)
        // Deletion runs as its own launched task, as in TorrentRecentVideos.
        CoroutineScope(Dispatchers.IO).launch(block = DeleteVideoFilesTask(video as MediaStorageImpl, null) as suspend CoroutineScope.() -> Unit)
    }
}
