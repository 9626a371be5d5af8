package dialog;

import android.content.DialogInterface;

import com.rentevan.gui.player.PlayerActivity;

/**
 * Kind 1: the player's presentation on a second display was dismissed (the display went away), so
 * the player lays the video out on this screen again.
 */
public final class DismissListener implements DialogInterface.OnDismissListener {
    public final int kind;
    public final Object owner;

    public DismissListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        PlayerActivity activity = (PlayerActivity) owner;
        if (activity.secondaryDisplay == dialog) {
            activity.detachPlayer();
        }
    }
}
