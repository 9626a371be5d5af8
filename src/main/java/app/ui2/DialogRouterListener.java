/*
 * Responds to media route changes on a router. Selecting a route applies it to MediaSource, but
 * only while ActionBarController reports that it is active. Unselecting a route dismisses the
 * presentation dialog when the current RemoteDisplayService is a PresentationService. Route
 * additions and removals only check that the router is not null.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;

import com.rentevan.gui.presentation.PresentationService;

import app.ads.RemoteDisplayService;

import actionbar.ActionBarController;

import mediarouting.Route;
import mediarouting.Router;
import mediarouting.RouterCallback;

import proxy.MediaSource;

public final class DialogRouterListener extends RouterCallback {
    @Override
    public final void onRouteAdded(final Router router, final Route route) {
        Intrinsics.checkNotNullParameter(router, "router");
    }
    
    @Override
    public final void onRouteRemoved(final Router router, final Route route) {
        Intrinsics.checkNotNullParameter(router, "router");
    }
    
    @Override
    public final void onRouteSelected(final Router router, final Route route, final int reason) {
        Intrinsics.checkNotNullParameter(router, "router");
        if (ActionBarController.isActive()) {
            MediaSource.applyRoute(route, null);
        }
    }
    
    @Override
    public final void onRouteUnselected(final Router router, final Route route, final int reason) {
        Intrinsics.checkNotNullParameter(router, "router");
        final RemoteDisplayService service = RemoteDisplayService.getInstance();
        Dialog dialog;
        // instanceof is also false for a null service, so a missing service leaves dialog null and
        // nothing is dismissed.
        if (!(service instanceof PresentationService)) {
            dialog = null;
        }
        else {
            // This field may itself be null when no presentation is showing, which the null check
            // below covers.
            dialog = ((PresentationService) service).presentationDialog;
        }
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
