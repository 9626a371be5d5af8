/* Stand-in for AndroidX MediaRouter.RouteInfo under its renamed name (see Router). */
package mediarouting;

import android.view.Display;

public class Route {
    public final String id;
    public final String name;
    public Display presentationDisplay;

    public Route(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Display getPresentationDisplay() {
        return presentationDisplay;
    }
}
