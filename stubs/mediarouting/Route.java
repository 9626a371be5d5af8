/* Stand-in for AndroidX MediaRouter.RouteInfo under its renamed name (see Router). */
package mediarouting;

import android.view.Display;

import java.util.ArrayList;
import java.util.List;

public class Route {
    public final String id;
    public final String name;
    public final List<String> controlCategories = new ArrayList<>();
    public Display presentationDisplay;

    public Route(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public Display getPresentationDisplay() {
        return presentationDisplay;
    }

    public boolean matchesSelector(app.router.MediaRouteSelector selector) {
        for (String category : selector.controlCategories) {
            if (controlCategories.contains(category)) return true;
        }
        return false;
    }
}
