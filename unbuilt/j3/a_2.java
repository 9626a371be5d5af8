/*
 * Holds a folder path, a map of entries and an optional application context taken from a View
 * callback. It lets bitmaps be stored into map entries under a lock shared by all instances.
 */
package j3;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;

import f3.z_2;

import java.util.Map;

public final class a_2
{
    public static final Object d;
    public final String b;
    public final Context a;
    public final Map c;

    static {
        d = new Object();
    }

    public a_2(final Drawable.Callback callback, String s, final Map entries) {
        // A non-empty path gets a trailing slash, so "images" becomes "images/"; an empty or null
        // path is kept as it is.
        if (!TextUtils.isEmpty(s) && s.charAt(s.length() - 1) != '/') {
            s += "/";
        }
        this.b = s;
        this.c = entries;
        Context applicationContext = null;
        // Only a View callback supplies a context; any other callback leaves it null.
        if (callback instanceof View) {
            applicationContext = ((View)callback).getContext().getApplicationContext();
        }
        this.a = applicationContext;
    }

    public final void a(final String s, final Bitmap bitmap) {
        // The lock is the static d, shared by every instance. The entry for s must already exist
        // in the map.
        synchronized (a_2.d) {
            ((z_2)this.c.get(s)).d = bitmap;
        }
    }
}
