/*
 * Gets a source from blockMediaSource(true), stops if it is null, then sets it, resumes playback
 * and refreshes the player.
 */
package app.playback

import com.rentevan.playback.TorrentPlaybackService

internal suspend fun TorrentPlaybackService.startTorrentService() {
    val mediaSource = this.blockMediaSource(true) ?: return
    this.setMediaSource(mediaSource)
    this.resumePlayback()
    this.player?.refresh()
}
