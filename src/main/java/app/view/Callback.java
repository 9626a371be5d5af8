package app.view;

import results.ResultLauncher;

/**
 * Callbacks of the app, chosen by kind: 7 takes the result of the notification-permission request,
 * which needs nothing further (a refused permission only leaves notifications off).
 */
public final class Callback implements ResultLauncher.Callback {
    public final int kind;

    public Callback(int kind) {
        this.kind = kind;
    }

    @Override
    public void onActivityResult(Object result) {
    }
}
