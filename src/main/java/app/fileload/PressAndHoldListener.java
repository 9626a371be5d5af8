/*
 * Turns a press on a view, by touch or by a confirm key, into an immediate onPress call plus a
 * delayed run of repeatRunnable on a main-thread handler. Each press first cancels any pending
 * run, then calls onPress, then posts repeatRunnable after initialDelayMs. Releasing or cancelling
 * the press removes the pending run. Touch events are passed on to the view, while confirm-key
 * events are consumed.
 */
package app.fileload;

import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;

import app.ui.RepeatRunnable;

public abstract class PressAndHoldListener implements View.OnTouchListener, View.OnKeyListener {

    public abstract void onPress();

    /**
     * 500 ms pass between a press and the first run of repeatRunnable.
     */
    public final int initialDelayMs;
    public final int repeatDelayMs;

    public final Handler handler;
    public final RepeatRunnable repeatRunnable;

    public PressAndHoldListener() {
        this.initialDelayMs = 500;
        this.repeatDelayMs = 100;
        this.handler = new Handler(Looper.getMainLooper());
        this.repeatRunnable = new RepeatRunnable(18, this);
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {

        // Handle confirm keys
        if (keyCode == KeyEvent.KEYCODE_BUTTON_SELECT
                || keyCode == KeyEvent.KEYCODE_ENTER   // General confirm
                || keyCode == KeyEvent.KEYCODE_DPAD_CENTER
                || keyCode == KeyEvent.KEYCODE_NUMPAD_ENTER
                || keyCode == KeyEvent.KEYCODE_BUTTON_A) {

            switch (keyEvent.getAction()) {
                case KeyEvent.ACTION_DOWN:
                    // Removing first keeps a second ACTION_DOWN, such as a key auto-repeat, from
                    // leaving two runnables queued.
                    this.handler.removeCallbacks(this.repeatRunnable);
                    this.onPress();
                    this.handler.postDelayed(this.repeatRunnable, (long)this.initialDelayMs);
                    return true; // consume the event
                case KeyEvent.ACTION_UP:
                    this.handler.removeCallbacks(this.repeatRunnable);
                    return true;
            }
            // Other actions on a confirm key are still consumed but have no effect.
            return true;
        }

        return false; // not consumed
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            // 0 is ACTION_DOWN. Returning false leaves the event to the view, so its normal press
            // and click handling still runs.
            case 0:
                this.handler.removeCallbacks(this.repeatRunnable);
                this.onPress();
                this.handler.postDelayed(this.repeatRunnable, (long)this.initialDelayMs);
                return false;
            // 1 is ACTION_UP and 3 is ACTION_CANCEL, and both stop the pending run.
            case 1:
            case 3:
                this.handler.removeCallbacks(this.repeatRunnable);
                break;
        }

        return false;
    }
}
