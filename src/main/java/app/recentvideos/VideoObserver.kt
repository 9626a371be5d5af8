package app.recentvideos

import app.home.HomeFragment

/** Brings the home screens up to date when a group's videos change. */
class VideoObserver(private val source: VideoListSource) {
    fun onItemsInserted(position: Int) = refresh()

    fun onItemsRemoved(position: Int) = refresh()

    fun onItemsChanged(position: Int) = refresh()

    private fun refresh() = refreshHomeScreens()

    companion object {
        /** Rebinds the list and the empty state of every home screen showing the recent videos. */
        fun refreshHomeScreens() {
            for (listener in TorrentStorage.pendingDirs) {
                val home = listener as HomeFragment
                home.torrentAdapter?.notifyChanged()
                home.updateEmptyState()
            }
        }
    }
}
