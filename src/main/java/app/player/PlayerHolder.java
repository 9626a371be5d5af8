/*
 * Just keeps the player activity passed to its constructor.
 */
package app.player;

import com.rentevan.gui.player.PlayerActivity;

public final class PlayerHolder {
    public final PlayerActivity activity;

    public PlayerHolder(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }
}
