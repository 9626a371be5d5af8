/*
 * Stand-in for Google Mobile Ads' interstitial ad (an ad service, not rebuilt) under the renamed name
 * the app calls: every load fails with no fill, on the main thread, so no ad is ever made or shown.
 */
package app.interstitial;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.adload.AdLoadError;
import com.google.android.gms.internal.ads.j31;

public final class FullScreenAd {
    private FullScreenAd() {
    }

    public static void load(Context context, String adUnitId, j31 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.F(new AdLoadError(3, "No fill.")));
    }

    public void show(Activity activity) {
    }

    public void setContentCallback(Object callback) {
    }
}
