package app.runnables

import app.playback.BasePlaybackService
import app.playback.PlaybackState
import com.rentevan.gui.player.PlayerActivity
import java.io.File

/**
 * Deferred work of a playback service, by kind: 2 adds a subtitle file to the player once it is
 * ready; 3 shows a new status on the player screen.
 */
class Task(private val service: BasePlaybackService, private val kind: Int, private val arg: Any?) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> service.player?.addFile(arg as File)
            3 -> (service.playerView as? PlayerActivity)?.updateForStatus(arg as PlaybackState)
        }
    }
}
