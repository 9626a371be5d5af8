/*
 * Stand-in for the Play services Cast framework's CastContext (a device framework, not rebuilt):
 * the shared context with its session manager and the route selector of the app's receiver. As the
 * framework does, it takes its options from the provider that the app's manifest names. Nothing
 * leaves the machine.
 */
package app.cast;

import android.content.Context;
import android.content.pm.PackageManager;

import java.util.concurrent.Executor;

import app.router.MediaRouteSelector;

public final class CastContext {
    private static CastContext instance;
    public final SessionManager sessionManager;

    private CastContext(Context context) {
        sessionManager = new SessionManager(readOptions(context));
    }

    public static synchronized CastContext getInstance(Context context) {
        if (instance == null) instance = new CastContext(context);
        return instance;
    }

    private static CastOptions readOptions(Context context) {
        try {
            String name = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA)
                    .metaData.getString("com.google.android.gms.cast.framework.OPTIONS_PROVIDER_CLASS_NAME");
            Object provider = Class.forName(name).getDeclaredConstructor().newInstance();
            return (CastOptions) provider.getClass().getMethod("getCastOptions", Context.class).invoke(provider, context);
        } catch (Exception e) {
            throw new IllegalStateException("Failed to initialize CastContext.", e);
        }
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
