package app.player;

import com.rentevan.gui.player.PlayerActivity;

import app.tasks.DialogHost;

import java.util.Set;

/**
 * Holds a {@link DialogHost}, a PlayerActivity and a set of keys.
 *
 * @param owner the dialog host.
 * @param activity the PlayerActivity.
 * @param keys the set of keys.
 */
public record PlayerSetupParams(
		DialogHost owner,
		PlayerActivity activity,
		Set keys) {
}
