package app.player;

import android.content.DialogInterface;

import com.rentevan.gui.player.PlayerActivity;

import app.playback.BasePlaybackService;

/**
 * Click listener for the player's dialogs; {@link #clickType} selects the action
 * taken on click.
 *
 * @param activity   reference to the PlayerActivity instance.
 * @param clickType  the action to take.
 */
public record PlayerDialogClickListener(
		PlayerActivity activity, int clickType)
		implements DialogInterface.OnClickListener {
	@Override
	public void onClick(DialogInterface dialog, int which) {
		// 0 finishes; 1 cancels the dialog, then finishes; 2 and 3 both close the player.
		switch (clickType) {
			case 0 -> {
				var activity = this.activity;
				activity.finish();
			}
			case 1 -> {
				var activity = this.activity;
				dialog.cancel();
				activity.finish();
			}
			case 2 -> {
				var activity = this.activity;
				activity.closePlayer();
			}
			case 3 -> {
				var activity = this.activity;
				activity.closePlayer();
			}
			default -> {
				var activity = this.activity;
				PlayerActivity activityLocal = activity;
				BasePlaybackService p = activityLocal.playerService;
				// The service may be unbound; the activity finishes either way.
				if (p != null) p.stopPlayback();
				activity.finish();
			}
		}
	}
}
