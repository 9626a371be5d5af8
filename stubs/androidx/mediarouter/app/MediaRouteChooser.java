/*
 * Stand-in for AndroidX MediaRouter's route chooser and controller dialogs (served as an AAR, but the code calls it under renamed members): lists the
 * routes other than this device's own; choosing one selects it, and a cast device's route starts a
 * cast session with it. While a route is selected, the dialog offers to stop casting instead.
 */
package androidx.mediarouter.app;

import android.app.AlertDialog;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

import app.cast.CastContext;
import app.cast.SessionManager;
import mediarouting.Route;
import mediarouting.Router;

public final class MediaRouteChooser {
    private MediaRouteChooser() {
    }

    public static void show(Context context) {
        Router router = Router.getInstance(context);
        router.updateDisplays(context);
        SessionManager sessions = CastContext.getInstance(context).getSessionManager();
        if (router.getSelectedRoute() != router.getDefaultRoute()) {
            new AlertDialog.Builder(context).setTitle(router.getSelectedRoute().name)
                    .setPositiveButton("Stop casting", (dialog, which) -> {
                        sessions.endCurrentSession(true);
                        router.selectRoute(router.getDefaultRoute());
                    }).show();
            return;
        }
        List<Route> routes = new ArrayList<>(router.routes);
        routes.remove(router.getDefaultRoute());
        String[] names = new String[routes.size()];
        for (int i = 0; i < names.length; i++) names[i] = routes.get(i).name;
        new AlertDialog.Builder(context).setTitle("Cast to").setItems(names, (dialog, which) -> {
            router.selectRoute(routes.get(which));
            if (routes.get(which).getPresentationDisplay() == null) sessions.startSession(routes.get(which));
        }).show();
    }
}
