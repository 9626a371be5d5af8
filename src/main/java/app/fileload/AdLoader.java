package app.fileload;

import android.app.Activity;
import android.util.Log;

import com.google.android.gms.ads.InterstitialAd;

import kotlin.jvm.functions.Function0;

/**
 * One interstitial ad of the player (start or end). Without an ad unit, or when the load brings no
 * ad, show() goes straight on to its callback.
 */
public final class AdLoader implements InterstitialAd.LoadCallback {
    public final Activity activity;
    public final String adUnitId;
    public InterstitialAd ad;

    public AdLoader(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    public void load() {
        if (adUnitId != null) {
            InterstitialAd.load(activity, adUnitId, this);
        }
    }

    public void show(boolean isEnd, Function0<?> callback) {
        callback.invoke();
    }

    @Override
    public void onAdLoaded(InterstitialAd ad) {
        this.ad = ad;
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.i("AdLoader", "no ad for " + adUnitId + ": " + errorCode);
    }
}
