/* Stand-in for Google Mobile Ads' SDK start (an ad service, not rebuilt): it is ready at once, on the main thread. */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class InterstitialAd {
    public static void initialize(Context context, Runnable onInitialized) {
        new Handler(Looper.getMainLooper()).post(onInitialized);
    }
}
