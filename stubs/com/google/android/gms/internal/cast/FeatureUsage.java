/* Stand-in for the Cast framework's feature-usage ids (a device framework; see app.cast.MediaRouterHelper). */
package com.google.android.gms.internal.cast;

public enum FeatureUsage {
    CAST_DEFAULT_MEDIA_ROUTER_DIALOG
}
