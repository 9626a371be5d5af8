/*
 * Wraps the activity's reportFullyDrawn() call as an Action whose invoke() always returns null.
 */
package app.ui;

import app.function.Action;

public final class FullyDrawnCallback implements Action {
    public final BaseActivity activity;

    public FullyDrawnCallback(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        this.activity.reportFullyDrawn();
        return null;
    }
}
