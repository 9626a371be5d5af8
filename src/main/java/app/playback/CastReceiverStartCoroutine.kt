/*
 * Hands the target source to the cast receiver service, then resumes playback.
 */
package app.playback

import proxy.MediaSource
import com.rentevan.playback.CastReceiverPlaybackService

internal suspend fun CastReceiverPlaybackService.startCastReceiver(target: MediaSource) {
    this.setMediaSource(target)
    this.resumePlayback()
}
