package app.player;

import com.rentevan.gui.player.PlayerActivity;

import android.app.AlertDialog;

import java.util.Set;

/**
 * Holds a {@link AlertDialog}, a PlayerActivity and a set of keys.
 *
 * @param owner the dialog host.
 * @param activity the PlayerActivity.
 * @param keys the set of keys.
 */
public record PlayerSetupParams(
		AlertDialog owner,
		PlayerActivity activity,
		Set keys) {
}
