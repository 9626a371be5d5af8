/*
 * Sets the target URI source, then resumes playback.
 */
package app.playback

import app.source.UriSource
import com.rentevan.playback.UriPlaybackService

internal suspend fun UriPlaybackService.finishUriPlayback(target: UriSource) {
    this.setMediaSource(target)
    this.resumePlayback()
}
