/*
 * Completes a pending stop request: on disconnect it releases the client and sets Status.C on the
 * result, on error it logs the code, releases the client and sets Status.D.
 */
package app.ads;

import com.google.android.gms.common.api.Status;

import common.ParcelReader;
import tasks.ConsentController;

public final class StopSessionCallback extends ProtoMessage3 {
    public final ConsentController resultCallback;
    public final RemoteDisplayClient session;

    public StopSessionCallback(RemoteDisplayClient client, ConsentController resultSource) {
        this.resultCallback = resultSource;
        this.session = client;
    }

    @Override
    public final void p() {
        RemoteDisplayClient client = this.session;
        client.logger.log("onDisconnected");
        RemoteDisplayClient.release(client);
        ParcelReader.setResult(Status.C, null, this.resultCallback);
    }

    @Override
    public final void x(int i) {
        RemoteDisplayClient client = this.session;
        client.logger.log("onError: %d", Integer.valueOf(i));
        // In both callbacks the client is released before the result holder is completed.
        RemoteDisplayClient.release(client);
        ParcelReader.setResult(Status.D, null, this.resultCallback);
    }
}
