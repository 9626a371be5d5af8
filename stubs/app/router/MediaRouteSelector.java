/* Stand-in for AndroidX MediaRouteSelector under its renamed name: the control categories a route must offer. */
package app.router;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public final class MediaRouteSelector {
    public final Bundle bundle;
    public final List<String> controlCategories;

    public MediaRouteSelector(Bundle bundle, List<String> controlCategories) {
        this.bundle = bundle;
        this.controlCategories = controlCategories == null ? new ArrayList<>() : controlCategories;
    }
}
