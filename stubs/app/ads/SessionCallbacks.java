/* Stand-in for the callbacks of Play services' CastRemoteDisplayLocalService (a device framework, not rebuilt) under the renamed name the app implements. */
package app.ads;

import com.google.android.gms.common.api.Status;

public interface SessionCallbacks {
    void onServiceCreated(RemoteDisplayService service);

    void onSessionStarted(RemoteDisplayService service);

    void onSessionError(Status status);

    void onSessionEnded(RemoteDisplayService service);

    void onSessionUpdated();
}
