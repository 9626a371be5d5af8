/*
 * Performs one of two session calls on a device session, then completes the caller's
 * ConsentController with null. The constructors differ only in parameter order: (session,
 * callback, id) sets mode 0 and (session, id, callback) sets mode 1. Mode 0 hands the id to x5
 * with code 12 only when a callback is present. Mode 1 always does that, and when a callback is
 * present it follows with code 11 for the same id.
 */
package app.ads;

import android.os.Parcel;

import com.google.android.gms.internal.ads.nc;

import app.tasks2.CastApiClient;
import app.tasks2.CastService;
import client.ApiClient;
import client.BaseClient;
import common.ParcelReader;
import remote.RemoteCall;
import tasks.ConsentController;

public final class SessionOperation
        implements RemoteCall {
    public final int mode;
    public final CastDeviceClient session;
    public final DeviceSessionCallback callback;
    public final String sessionId;

    public SessionOperation(CastDeviceClient session,
                            DeviceSessionCallback callback, String deviceId) {
        this.mode = 0;
        this.session = session;
        this.callback = callback;
        this.sessionId = deviceId;
    }

    public SessionOperation(CastDeviceClient session, String deviceId,
                            DeviceSessionCallback callback) {
        this.mode = 1;

        this.session = session;
        this.sessionId = deviceId;
        this.callback = callback;
    }

    @Override
    public final void execute(ApiClient apiClient,
                              Object o) {
        BaseClient client;
        switch (mode) {
            case 0: {
                client = (CastApiClient) apiClient;
                ConsentController taskCompletionSource = (ConsentController) o;
                String name = this.sessionId;
                CastDeviceClient session = this.session;

                // The check passes for any connectionState except 1; state 1 throws with Not
                // active connection, and the controller is not completed here.
                boolean checkFlag = false;
                if (session.connectionState != 1) {
                    checkFlag = true;
                }
                ParcelReader.checkState("Not active connection", checkFlag);

                if (this.callback != null) {
                    nc service = (CastService) client.getService();
                    Parcel parcel = service.R3();
                    parcel.writeString(name);
                    service.x5(parcel, 12);
                }
                // Completion comes only after the send calls return, so an exception from them
                // leaves the controller untouched by this method.
                taskCompletionSource.setResult(null);
            }
            break;

            case 1: {
                client = (CastApiClient) apiClient;
                ConsentController taskCompletionSource = (ConsentController) o;
                String deviceId = this.sessionId;
                CastDeviceClient session = this.session;

                boolean checkFlag = false;
                if (session.connectionState != 1) {
                    checkFlag = true;
                }
                ParcelReader.checkState("Not active connection", checkFlag);

                nc service = (CastService) client.getService();
                Parcel parcel = service.R3();
                parcel.writeString(deviceId);
                // This first send always happens; the callback only decides whether the second
                // send follows.
                service.x5(parcel, 12);

                if (this.callback != null) {
                    nc service2 = (CastService) client.getService();
                    Parcel parcel2 = service2.R3();
                    parcel2.writeString(deviceId);
                    service2.x5(parcel2, 11);
                }
                taskCompletionSource.setResult(null);
            }
            break;
        }
    }
}
