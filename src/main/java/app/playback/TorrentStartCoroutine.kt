/*
 * Creates a torrent session from the intent and records its save directory. If there is no
 * session, it reports an error and stops the service; otherwise it starts streaming with
 * pendingLabel.
 */
package app.playback

import android.content.Intent
import com.rentevan.R
import com.rentevan.playback.TorrentPlaybackService

internal suspend fun TorrentPlaybackService.startTorrent(source: Intent) {
    this.streamSession = TorrentPlaybackService.createTorrentSession(this, source)
    // This stays null when no session or torrent exists.
    this.saveDirectory = this.streamSession?.getTorrent()?.getSaveDirectory()
    if (this.streamSession == null) {
        this.setError(this.getString(R.string.err_torrent))
        this.stopSelf()
    } else {
        this.startStreaming(this.pendingLabel)
    }
}
