/*
 * Stand-in for AndroidX MediaRouter (served as an AAR, but the code calls it under renamed members) under its renamed name: the routes media can play
 * on (this device's own route first, then one cast device on this machine, and a route for each
 * screen plugged in, whose presentation display it is), the callbacks registered for a selector, and
 * the selected route. Selecting a route tells the callbacks, as the real router does.
 */
package mediarouting;

import android.content.Context;
import android.hardware.display.DisplayManager;
import android.view.Display;

import java.util.ArrayList;
import java.util.List;

import app.router.MediaRouteSelector;

public final class Router {
    private static Router instance;
    public final List<Route> routes = new ArrayList<>();
    private final List<Object[]> callbacks = new ArrayList<>();
    private Route selected;

    private Router() {
        Route phone = new Route("DEFAULT_ROUTE", "Phone");
        routes.add(phone);
        routes.add(new Route("CAST_DEVICE", "Living room TV"));
        selected = phone;
    }

    public static synchronized Router getInstance(Context context) {
        if (instance == null) instance = new Router();
        return instance;
    }

    /** Adds a route for each display other than the device's own that has none yet. */
    public void updateDisplays(Context context) {
        for (Display display : context.getSystemService(DisplayManager.class).getDisplays()) {
            boolean known = display.getDisplayId() == Display.DEFAULT_DISPLAY;
            for (Route route : routes) {
                known |= route.presentationDisplay != null && route.presentationDisplay.getDisplayId() == display.getDisplayId();
            }
            if (!known) {
                Route screen = new Route("DISPLAY_" + display.getDisplayId(), display.getName());
                screen.presentationDisplay = display;
                routes.add(screen);
            }
        }
    }

    public void addCallback(MediaRouteSelector selector, RouterCallback callback, int flags) {
        removeCallback(callback);
        callbacks.add(new Object[] {selector, callback});
    }

    public void removeCallback(RouterCallback callback) {
        callbacks.removeIf(entry -> entry[1] == callback);
    }

    public Route getSelectedRoute() {
        return selected;
    }

    public Route getDefaultRoute() {
        return routes.get(0);
    }

    public void selectRoute(Route route) {
        if (route == selected) return;
        Route old = selected;
        selected = route;
        for (Object[] entry : new ArrayList<>(callbacks)) {
            RouterCallback callback = (RouterCallback) entry[1];
            if (old != null && old != getDefaultRoute()) callback.onRouteUnselected(this, old, 0);
            if (route != getDefaultRoute()) callback.onRouteSelected(this, route, 0);
        }
    }
}
