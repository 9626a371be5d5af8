package app.fileload;

import android.app.Activity;

import app.interstitial.FullScreenAd;

import kotlin.jvm.functions.Function0;

/**
 * One interstitial ad of the player (start or end), which AdLoadCallback updates. Without an ad
 * unit, or while no ad is loaded, show() goes straight on to its callback; a loaded ad is shown and
 * the callback runs when it closes.
 */
public final class AdLoader {
    public final Activity activity;
    public final String adUnitId;
    public boolean isLoading;
    public FullScreenAd loadedAd;
    public AdShowCallback showCallback;

    public AdLoader(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void load() {
        if (adUnitId != null && !isLoading && loadedAd == null) {
            isLoading = true;
            FullScreenAd.load(activity, adUnitId, new AdLoadCallback(this));
        }
    }

    public void show(boolean isEnd, Function0<?> callback) {
        FullScreenAd ad = loadedAd;
        if (ad == null) {
            callback.invoke();
            return;
        }
        loadedAd = null;
        ad.show(activity);
        ad.setContentCallback(new AdShowCallback(callback));
    }
}
