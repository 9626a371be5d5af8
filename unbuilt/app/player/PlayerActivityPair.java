package app.player;

import app.playback.BasePlaybackService;

import com.rentevan.gui.player.PlayerActivity;

/**
 * Holds a playback service together with a PlayerActivity.
 *
 * @param player The playback service.
 * @param activity The PlayerActivity.
 */
public record PlayerActivityPair(BasePlaybackService player, PlayerActivity activity) {
	/**
	 * Same pair with the arguments in the other order; both constructors fill the same fields.
	 */
	public PlayerActivityPair(PlayerActivity activity, BasePlaybackService player) {
		this(player, activity);
	}
}
