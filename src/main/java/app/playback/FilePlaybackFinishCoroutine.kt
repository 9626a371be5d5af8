/*
 * Sets the target source on the file service, then resumes playback.
 */
package app.playback

import proxy.MediaSource
import com.rentevan.playback.FilePlaybackService

internal suspend fun FilePlaybackService.finishFilePlayback(target: MediaSource) {
    this.setMediaSource(target)
    this.resumePlayback()
}
