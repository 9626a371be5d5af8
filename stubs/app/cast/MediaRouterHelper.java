/*
 * Stand-in for the Cast framework's CastButtonFactory state under its renamed name (a device
 * framework): sets a menu item's route provider up with the cast selector, and keeps the items and buttons.
 */
package app.cast;

import android.content.Context;
import android.view.MenuItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import androidx.mediarouter.app.MediaRouteActionProvider;
import app.castutil.CastLogger;

public final class MediaRouterHelper {
    public static final CastLogger logger = new CastLogger("CastButtonFactory");
    public static final Object lock = new Object();
    public static final List<WeakReference<MenuItem>> menuItems = new ArrayList<>();
    public static final List<WeakReference<androidx.mediarouter.app.MediaRouteButton>> buttons = new ArrayList<>();

    public static void setUpMenuItem(Context context, MenuItem item) {
        if (!(item.getActionProvider() instanceof MediaRouteActionProvider)) {
            throw new IllegalArgumentException("menu item has no MediaRouteActionProvider");
        }
        ((MediaRouteActionProvider) item.getActionProvider()).setRouteSelector(proxy.MediaSource.routeSelector);
    }
}
