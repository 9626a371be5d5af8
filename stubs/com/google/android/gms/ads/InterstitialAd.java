/*
 * Stand-in for Google Mobile Ads' interstitial ads (an ad service, not rebuilt): every load fails
 * with no fill, on the main thread, so no ad is ever shown.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    public static final int ERROR_CODE_NO_FILL = 3;

    public interface LoadCallback {
        void onAdLoaded(InterstitialAd ad);

        void onAdFailedToLoad(int errorCode);
    }

    public static void load(Context context, String adUnitId, LoadCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onAdFailedToLoad(ERROR_CODE_NO_FILL));
    }

    public static void initialize(Context context, Runnable onInitialized) {
        new Handler(Looper.getMainLooper()).post(onInitialized);
    }
}
