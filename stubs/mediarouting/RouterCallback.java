/* Stand-in for AndroidX MediaRouter.Callback under its renamed name (see Router). */
package mediarouting;

public abstract class RouterCallback {
    public void onRouteAdded(Router router, Route route) {
    }

    public void onRouteRemoved(Router router, Route route) {
    }

    public void onRouteSelected(Router router, Route route, int reason) {
    }

    public void onRouteUnselected(Router router, Route route, int reason) {
    }
}
