package app.fileload;

import kotlin.jvm.functions.Function0;

/** The content callback of a shown ad: once the ad is closed, the player goes on. */
public final class AdShowCallback {
    public final Function0<?> callback;

    public AdShowCallback(Function0<?> callback) {
        this.callback = callback;
    }

    public void onAdDismissedFullScreenContent() {
        callback.invoke();
    }
}
