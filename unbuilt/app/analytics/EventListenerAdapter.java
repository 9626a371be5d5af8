/*
 * Forwards each event to the remote listener held by this adapter. If the remote call throws
 * RemoteException, the error goes to the service's session error log instead of reaching the
 * caller.
 */
package app.analytics;

import android.os.Bundle;
import android.os.RemoteException;

import com.google.android.gms.internal.measurement.b1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

public final class EventListenerAdapter
        implements EventListener {
    public final b1_2 listener;
    public final AppMeasurementDynamiteService service;

    public EventListenerAdapter(AppMeasurementDynamiteService appMeasurementDynamiteService, b1_2 remoteEventListener) {
        this.service = appMeasurementDynamiteService;
        this.listener = remoteEventListener;
    }

    @Override
    public final void onEvent(long timestamp, Bundle bundle, String origin, String name) {
        try {
            this.listener.M2(timestamp, bundle, origin, name);
        } catch (RemoteException remoteException) {
            // When the service has no session config, nothing is logged and the failure is dropped
            // without any trace.
            SessionConfig sessionConfig = this.service.y;
            if (sessionConfig != null) {
                Logger logger = sessionConfig.logger;
                SessionConfig.verifyActive(logger);
                logger.errorLog.write("Event listener threw exception", remoteException);
            }
        }
    }
}
