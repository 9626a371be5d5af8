package app.ui;

import app.fileload.PressAndHoldListener;

/**
 * Kind 18: while a button is held, its press repeats every repeatDelayMs.
 */
public final class RepeatRunnable implements Runnable {
    public final int kind;
    public final PressAndHoldListener owner;

    public RepeatRunnable(int kind, PressAndHoldListener owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.onPress();
        owner.handler.postDelayed(this, owner.repeatDelayMs);
    }
}
