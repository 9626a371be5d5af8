/*
 * Runs one of two remote sends against a device session, picked by mode: the three-argument
 * constructor sets mode 0, and the four-argument one, with a trailing int, sets mode 1. Both modes
 * first require the session to be connected. Mode 0 writes namespace and message, hands the parcel
 * to x5 with code 14, and then makes the caller's ConsentController the session's single pending
 * task. Mode 1 gives the message a fresh request id, files the controller in
 * session.pendingRequests under that id, and hands namespace, message and id to x5 with code 9.
 */
package app.ads;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.nc;

import java.util.HashMap;

import app.tasks2.CastApiClient;
import app.tasks2.CastService;
import client.ApiClient;
import client.BaseClient;
import common.ParcelReader;
import remote.RemoteCall;
import tasks.ConsentController;

public final class RequestOperation implements RemoteCall {
    public final int mode;
    public final CastDeviceClient session;
    public final String namespace;
    public final String message;

    public RequestOperation(CastDeviceClient session,
                            String namespace, String message) {

        this.mode = 0;
        this.session = session;
        this.namespace = namespace;
        this.message = message;
    }

    public RequestOperation(CastDeviceClient session,
                            String namespace, String message, int extra) {
        this.mode = 1;
        this.session = session;
        this.namespace = namespace;
        this.message = message;
    }

    @Override
    public final void execute(ApiClient apiClient,
                              Object o) {
        BaseClient client;
        switch (mode) {
            case 0: {
                client = (CastApiClient) apiClient;
                ConsentController taskCompletionSource = (ConsentController) o;
                String msg = this.message;
                String namespace = this.namespace;
                CastDeviceClient session = this.session;

                // checkState throws with the given message unless the session reports it is
                // connected, before anything is written to a parcel.
                ParcelReader.checkState("Not connected to device", session.isConnected());

                nc service = (CastService) client.getService();
                Parcel parcel = service.R3();
                parcel.writeString(namespace);
                parcel.writeString(msg);
                com.google.android.gms.internal.cast.x_2.c(parcel, null);
                service.x5(parcel, 14);
                // Under session.lock, a task that is still pending is failed through
                // failPendingTask(2477) before it is replaced, so at most one controller waits on
                // each session.
                synchronized (session.lock) {
                    if (session.pendingTask != null) {
                        session.failPendingTask(2477);
                    }
                    session.pendingTask = taskCompletionSource;
                }
            }
            break;

            case 1: {
                client = (CastApiClient) apiClient;
                ConsentController taskCompletionSource = (ConsentController) o;
                String msg = this.message;
                String namespace = this.namespace;
                CastDeviceClient session = this.session;

                HashMap map = session.pendingRequests;
                // incrementAndGet yields a new id on each call; it is taken before the connection
                // check, so a failed check still uses up an id.
                long requestId = session.requestCounter.incrementAndGet();

                ParcelReader.checkState("Not connected to device", session.isConnected());

                try {
                    if (false) {
                        throw (RemoteException) null;
                    }
                    // The controller is filed under the id before the send. If the send throws
                    // RemoteException, the entry is removed again (Long.valueOf matches the
                    // autoboxed key of the put) and the controller receives the exception.
                    map.put(requestId, taskCompletionSource);
                    nc service = (CastService) client.getService();
                    Parcel parcel2 = service.R3();
                    parcel2.writeString(namespace);
                    parcel2.writeString(msg);
                    parcel2.writeLong(requestId);
                    service.x5(parcel2, 9);
                } catch (RemoteException ex) {
                    map.remove(Long.valueOf(requestId));
                    taskCompletionSource.setException(ex);
                }
            }
            break;
        }
    }
}
