/*
 * Handles the outcome of an ad load for an AdLoader. F logs the error and clears the host's
 * isLoading flag. G stores the loaded ad on the host. If a show callback is already waiting, G
 * also shows the ad right away and attaches that callback as its content callback.
 */
package app.fileload;

import android.app.Activity;
import android.util.Log;

import app.adload.AdLoadError;
import app.interstitial.FullScreenAd;

import com.google.android.gms.internal.ads.j31;

public final class AdLoadCallback extends j31 {

    public AdLoadCallback(AdLoader adHost) {
        this.adHost = adHost;
    }

    @Override
    public final void F(AdLoadError loadError) {

        Log.d("Ads", loadError.toString());
        this.adHost.isLoading = false;
    }

    @Override
    public final void G(Object loaded) {
        FullScreenAd loadedAd = (FullScreenAd) loaded;
        AdLoader adHost = this.adHost;
        adHost.loadedAd = loadedAd;
        if (adHost.showCallback != null) {
            Log.d("Ads", "showing ad immediately after loading");
            loadedAd.show((Activity) adHost.activity);
            loadedAd.setContentCallback((AdShowCallback) adHost.showCallback);
        }
    }

    public final AdLoader adHost;
}
