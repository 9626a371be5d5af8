package preference;

import android.view.KeyEvent;
import android.view.View;

import com.rentevan.gui.player.PlayerActivity;

/**
 * The player's seek-bar key listener (kind 1): while the D-pad moves the seek bar the controls stay
 * on screen; the seek bar itself handles the key.
 */
public final class SeekBarKeyListener implements View.OnKeyListener {
    public final int kind;
    public final Object owner;

    public SeekBarKeyListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN
                && (keyCode == KeyEvent.KEYCODE_DPAD_LEFT || keyCode == KeyEvent.KEYCODE_DPAD_RIGHT)) {
            ((PlayerActivity) owner).showOverlayTimeout();
        }
        return false;
    }
}
