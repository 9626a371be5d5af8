package app.state

/** Where a recent video's download stands; the home list shows it on the video's row. */
open class DownloadState
