/*
 * Picks one of three implementations by SDK level at construction: e_2 from 26, d_2 from 23 to 25,
 * c_2 below 23.
 */
package android.support.v4.media;

import android.content.ComponentName;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import n.w_2;

public final class k_2 {
    /**
     * Computed once at class load: true when the MediaBrowserCompat tag allows level 3, debug,
     * logging.
     */
    public static final boolean b = Log.isLoggable("MediaBrowserCompat", 3);
    public final c_2 a;

    public k_2(Context context, ComponentName componentName, w_2 callback) {
        int sdkInt = Build.VERSION.SDK_INT;
        if (sdkInt >= 26) {
            this.a = new e_2(context, componentName, callback);
        } else if (sdkInt >= 23) {
            this.a = new d_2(context, componentName, callback);
        } else {
            this.a = new c_2(context, componentName, callback);
        }
    }
}
