package app.fileload;

import android.app.Activity;

import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.functions.Function0;

/** Starts the ads SDK, then runs the callback. */
public final class AdsInitializer {
    public static void initialize(Activity activity, Function0<?> callback) {
        InterstitialAd.initialize(activity, callback::invoke);
    }
}
