/*
 * One click listener type serves several player controls, and the action number fixed at
 * construction decides what a click does. Action 0 toggles play/pause, 1 and 2 seek forward and
 * back by 10000, 3 cycles the scale mode, 4 opens the subtitles dialog, and any other value builds
 * the overflow popup menu. Every action but 0 does nothing while the activity has no player
 * service. The popup's item ids 0 to 5 identify the entries that the PlayerActivityPair click
 * listener receives.
 */
package app.player

import android.app.UiModeManager
import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.os.Build
import android.view.View
import app.playback.PlaybackState
import app.subtitles.SubtitlesDialogFragment
import com.rentevan.MyApplication
import com.rentevan.R
import com.rentevan.gui.player.PlayerActivity
import com.rentevan.playback.TorrentPlaybackService
import android.widget.PopupMenu

class PlayerControlsClickListener(
    val activity: PlayerActivity,
    val action: Int
) : View.OnClickListener {

    override fun onClick(v: View?) {
        when (action) {
            0 -> activity.togglePlayPause()
            1 -> {
                val service = activity.playerService
                if (service != null) {
                    // A forward jump that would reach or pass the duration is dropped, not
                    // clamped: position 55000 with duration 60000 does nothing.
                    val newPosition = service.currentPosition + 10000
                    if (newPosition < service.duration) {
                        service.seekTo(newPosition)
                    }
                }
            }
            2 -> {
                val service = activity.playerService
                if (service != null) {
                    // Rewinding clamps at 0: position 4000 gives -6000, so seekTo(0); position
                    // exactly 10000 gives 0 and also takes the else branch.
                    val newPosition = service.currentPosition - 10000
                    if (newPosition > 0) {
                        service.seekTo(newPosition)
                    } else {
                        service.seekTo(0)
                    }
                }
            }
            3 -> {
                val service = activity.playerService
                if (service != null) {
                    // scaleType cycles through 0..5, so 5 wraps to 0 and any lower value steps up
                    // by one.
                    if (activity.scaleType < 5) {
                        activity.scaleType += 1
                    } else {
                        activity.scaleType = 0
                    }
                    // The text returned by applyScaleType is shown as info and hidden again after
                    // 2000.
                    activity.showInfo(activity.applyScaleType())
                    activity.scheduleInfoHide(2000)
                    // The overlay hide timer is restarted only while playing.
                    if (service.status == PlaybackState.Playing) {
                        activity.showOverlayTimeout()
                    }
                }
            }
            4 -> {
                val service = activity.playerService
                if (service != null) {
                    SubtitlesDialogFragment().apply {
                        // The dialog gets the service before it is shown.
                        player = service
                        show(this@PlayerControlsClickListener.activity.supportFragmentManager, "SubtitlesDialogFragment")
                    }
                    // The overlay is hidden only when the service is ready; otherwise it stays up
                    // behind the dialog.
                    if (service.isReady) {
                        activity.hideOverlay(true)
                    }
                }
            }
            else -> {
                // The popup needs an anchor view, so a null view shows no menu.
                if (v != null) {
                    val service = activity.playerService
                    if (service != null) {
                        val moreMenu = PopupMenu(activity, v)
                        moreMenu.menu.add(
                            0,
                            0,
                            0,
                            activity.getString(R.string.mediainfo)
                        ).setIcon(R.drawable.ic_info_outline_white_24dp)
                        // Torrent info is offered only when the service is a
                        // TorrentPlaybackService.
                        if (service is TorrentPlaybackService) {
                            moreMenu.menu.add(
                                0,
                                1,
                                0,
                                activity.getString(R.string.torrentinfo)
                            ).setIcon(R.drawable.ic_file_download_white_24dp)
                        }
                        // Rotation is left out on a television or in remote mode; a missing
                        // UiModeManager counts as not a television.
                        val uiModeManager = MyApplication.appContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
                        if ((uiModeManager == null || uiModeManager.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION)
                            && !activity.remoteMode
                        ) {
                            moreMenu.menu.add(
                                0,
                                2,
                                0,
                                activity.getString(R.string.screen_rotation)
                            ).setIcon(R.drawable.ic_screen_rotation_white_24dp)
                        }
                        // The same test gates the brightness entry.
                        val uiModeManager2 = MyApplication.appContext().getSystemService(Context.UI_MODE_SERVICE) as UiModeManager?
                        if ((uiModeManager2 == null || uiModeManager2.currentModeType != Configuration.UI_MODE_TYPE_TELEVISION)
                            && !activity.remoteMode
                        ) {
                            moreMenu.menu.add(
                                0,
                                3,
                                0,
                                activity.getString(R.string.brightness)
                            ).setIcon(R.drawable.ic_wb_sunny_white_24dp)
                        }
                        // The popup player entry needs API level N or later and the
                        // picture-in-picture system feature, and is left out in remote mode.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                            && MyApplication.appContext().packageManager.hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE)
                            && !activity.remoteMode
                        ) {
                            moreMenu.menu.add(
                                0,
                                4,
                                0,
                                activity.getString(R.string.popup_player)
                            ).setIcon(R.drawable.ic_picture_in_picture_alt_white_24dp)
                        }
                        moreMenu.menu.add(
                            0,
                            5,
                            0,
                            activity.getString(R.string.close)
                        ).setIcon(R.drawable.ic_close_white_24dp)
                        moreMenu.setForceShowIcon(true)
                        // The same PlayerActivityPair type handles item clicks and dismissal,
                        // built with its two arguments in opposite orders.
                        moreMenu.setOnMenuItemClickListener(PlayerActivityPair(activity, service))
                        moreMenu.setOnDismissListener(PlayerActivityPair(service, activity))
                        moreMenu.show()

                        // The overlay is shown while the menu is open.
                        activity.showOverlay()
                    }
                }
            }
        }
    }
}
