package app.player;

import android.view.MenuItem;
import android.widget.PopupMenu;

import app.libraries.TaggedWrapper;
import app.playback.BasePlaybackService;
import app.playback.PlaybackState;

import com.rentevan.gui.player.PlayerActivity;

/**
 * Holds a playback service together with a PlayerActivity: the player's "more" menu listener. A
 * chosen item is handled by TaggedWrapper; when the menu closes the controls hide again later while
 * playing.
 *
 * @param player The playback service.
 * @param activity The PlayerActivity.
 */
public record PlayerActivityPair(BasePlaybackService player, PlayerActivity activity)
		implements PopupMenu.OnMenuItemClickListener, PopupMenu.OnDismissListener {
	/**
	 * Same pair with the arguments in the other order; both constructors fill the same fields.
	 */
	public PlayerActivityPair(PlayerActivity activity, BasePlaybackService player) {
		this(player, activity);
	}

	@Override
	public boolean onMenuItemClick(MenuItem item) {
		return new TaggedWrapper(0, this).c(null, item);
	}

	@Override
	public void onDismiss(PopupMenu menu) {
		if (player.status == PlaybackState.Playing) {
			activity.showOverlayTimeout();
		}
	}
}
