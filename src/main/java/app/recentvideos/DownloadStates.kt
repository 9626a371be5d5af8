package app.recentvideos

import app.state.DownloadState

/** The file is being checked on disk. */
class CheckingState : DownloadState()

/** The download waits in the torrent's queue, at this position. */
class QueuedState(@JvmField val position: Int) : DownloadState()

/** The file is downloading; this much of it is done. */
class DownloadingState(@JvmField val percent: Int) : DownloadState()

/** The download is stopped with this much of the file done. */
class PendingState(@JvmField val percent: Int) : DownloadState()

/** Nothing of the file is downloaded, and it is not downloading: playing it starts the download. */
object PlaybackIntentAction : DownloadState()

/** The file is complete. */
object VideoIntentAction : DownloadState()
