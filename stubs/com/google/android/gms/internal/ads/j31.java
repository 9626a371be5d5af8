/*
 * Stand-in for Google Mobile Ads' interstitial load callback (an ad service, not rebuilt) under the
 * renamed name and members the app overrides: F = onAdFailedToLoad, G = onAdLoaded.
 */
package com.google.android.gms.internal.ads;

public abstract class j31 {
    public abstract void F(app.adload.AdLoadError loadError);

    public abstract void G(Object loaded);
}
