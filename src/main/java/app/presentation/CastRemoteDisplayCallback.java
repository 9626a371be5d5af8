/*
 * Implements the session callbacks with empty bodies: error, end, service-creation and update
 * events are ignored, and a start event only checks its service argument.
 */
package app.presentation;

import kotlin.jvm.internal.Intrinsics;
import com.google.android.gms.common.api.Status;

import app.ads.SessionCallbacks;
import app.ads.RemoteDisplayService;

public final class CastRemoteDisplayCallback implements SessionCallbacks {
    @Override
    public final void onSessionError(Status status) {
    }

    @Override
    public final void onSessionEnded(RemoteDisplayService remoteDisplayService) {
    }

    @Override
    public final void onServiceCreated(RemoteDisplayService remoteDisplayService) {
    }

    @Override
    public final void onSessionUpdated() {
    }

    @Override
    public final void onSessionStarted(RemoteDisplayService remoteDisplayService) {
        // Throws at once if the service passed in is null; a non-null service is accepted and
        // nothing further happens on start.
        Intrinsics.checkNotNullParameter(remoteDisplayService, "castRemoteDisplayLocalService");
    }
}
