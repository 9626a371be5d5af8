/*
 * Turns seek bar events into actions on target, which must be a PlayerActivity for modes 0 to 2.
 * In mode 0, touching the thumb sets seekDragging, so progress changes during the drag only show
 * the target time. Releasing the thumb then seeks once and clears the flag. User changes made
 * outside a drag seek at once. Modes 1 and 2 act on every progress change and hide their info
 * after two seconds.
 */
package app.player;

import android.media.AudioManager;
import android.view.WindowManager;
import android.widget.SeekBar;
import android.widget.TextView;


import com.rentevan.R;
import com.rentevan.gui.player.PlayerActivity;

import app.playback.PlaybackState;
import app.resource.BillingUtils;

/**
 * Seek bar listener: {@link #mode} 0 seeks playback, 1 sets the volume, 2 sets the
 * screen brightness and any other value drives a {@link SeekBarPreference}.
 */
public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
	public final int mode;
	public final Object target;

	public PlayerSeekBarListener(int id, Object obj) {
		this.mode = id;
		this.target = obj;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
		switch (this.mode) {
			case 0 -> {
				// z is the fromUser flag, so progress updates set by code during playback do not
				// cause a seek.
				if (z) {
					PlayerActivity playerActivity = (PlayerActivity) target;
					var basePlaybackService = playerActivity.playerService;
					if (basePlaybackService != null) {
						playerActivity.showInfo(playerActivity.getString(
								R.string.jumpto) + " "
								+ BillingUtils.formatDuration(
								(long) i));
						if (!playerActivity.seekDragging) {
							basePlaybackService.seekTo((long) i);
							playerActivity.scheduleInfoHide(2000);
						}
					}
				}
			}
			case 1 -> {
				PlayerActivity playerActivity = (PlayerActivity) target;
				var audioManager = playerActivity.audioManager;
				audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, i, 0);
				// The percentage multiplies before the integer division: with maxVolume 15 and i
				// 7, 700 / 15 shows 46%.
				playerActivity.showInfo((playerActivity.getString(
						R.string.volume)) + " " + (i * 100 / playerActivity.maxVolume) + "%");
				playerActivity.scheduleInfoHide(2000);
			}
			case 2 -> {
				PlayerActivity playerActivity = (PlayerActivity) target;
				WindowManager.LayoutParams attributes = playerActivity.getWindow().getAttributes();
				var l = (float) i;
				// Divides progress by 15 to get the window brightness, so progress 15 gives 1.0
				// and 6 gives 0.4. The float cast keeps the division from truncating to 0.
				attributes.screenBrightness = l / 15;
				playerActivity.getWindow().setAttributes(attributes);
				playerActivity.showInfo(playerActivity
						.getString(R.string.brightnessinfo) + " " + i);
				playerActivity.scheduleInfoHide(2000);
			}
			// Other modes are the preference library's seek bar (see PlayerSeekBarListener.library.java).
			default -> {
			}
		}
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
		switch (this.mode) {
			case 0 -> {
				PlayerActivity playerActivity = (PlayerActivity) target;
				playerActivity.seekDragging = true;
				playerActivity.showOverlay();
			}
			case 1, 2 -> {
			}
			default -> {
			}
		}
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
		switch (this.mode) {
			case 0 -> {
				PlayerActivity playerActivity = (PlayerActivity) target;
				var basePlaybackService = playerActivity.playerService;
				if (basePlaybackService != null) {
					// The info is hidden at once, and seekDragging is cleared before the final
					// seek so that later progress changes seek directly again.
					playerActivity.scheduleInfoHide(0);
					playerActivity.seekDragging = false;
					basePlaybackService.seekTo((long) seekBar.getProgress());
					if (basePlaybackService.status == PlaybackState.Playing) {
						// The hide timer is restarted only while playing, so a paused player keeps
						// its controls visible.
						playerActivity.showOverlayTimeout();
					}
				}

			}
			case 1, 2 -> {
			}
			default -> {
			}
		}
	}
}
