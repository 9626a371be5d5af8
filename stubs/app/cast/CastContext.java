/*
 * Stand-in for the Play services Cast framework's CastContext (a device framework, not rebuilt):
 * the shared context with its session manager and the route selector of the app's receiver.
 * Nothing leaves the machine.
 */
package app.cast;

import android.content.Context;

import java.util.concurrent.Executor;

import app.router.MediaRouteSelector;

public final class CastContext {
    private static CastContext instance;
    public final SessionManager sessionManager = new SessionManager();

    public static synchronized CastContext getInstance(Context context) {
        if (instance == null) instance = new CastContext();
        return instance;
    }

    public static CastTask<CastContext> getSharedInstance(Context context, Executor executor) {
        return new CastTask<>(getInstance(context));
    }

    public SessionManager getSessionManager() {
        return sessionManager;
    }

    public MediaRouteSelector getRouteSelector() {
        return proxy.MediaSource.routeSelector;
    }
}
