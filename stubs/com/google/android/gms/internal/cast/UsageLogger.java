/* Stand-in for the Cast framework's usage logger: what is used goes to the log, nowhere else. */
package com.google.android.gms.internal.cast;

public final class UsageLogger {
    public static void log(FeatureUsage usage) {
        android.util.Log.d("CastUsage", usage.name());
    }
}
