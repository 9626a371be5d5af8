/*
 * GmsClient for the cast service: it supplies the service descriptor and bind action, declares the
 * supported features, and turns the bound IBinder into a CastService interface for calls.
 */
package app.tasks2;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.ads.CastFeatures;
import common.AddonsAdapter;
import common.GmsClient;
import connection.ChannelClient;
import connection.ConnectionHandler;
import features.Feature;

public final class CastClient extends GmsClient {

    public CastClient(Context context, Looper looper, int serviceId, AddonsAdapter addonsAdapter, ConnectionHandler connectionHandler, ChannelClient channelClient) {
        super(context, looper, serviceId, addonsAdapter, connectionHandler, channelClient);
    }

    @Override
    public final int getMinApkVersion() {
        // Fixed minimum version that this client reports to its base class.
        return 12451000;
    }

    @Override
    public final IInterface asInterface(IBinder iBinder) {
        CastService castService;
        // A null binder yields null rather than a proxy.
        if (iBinder == null) {
            castService = null;
        } else {
            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.cast.internal.ICastService");
            // If the binder is in this process and already implements CastService, that local
            // object is reused; otherwise the binder is wrapped in a new CastService proxy with
            // the same descriptor.
            castService = queryLocalInterface instanceof CastService ? (CastService) queryLocalInterface : new CastService(iBinder, "com.google.android.gms.cast.internal.ICastService", 2);
        }
        return castService;
    }

    @Override
    public final Feature[] getApiFeatures() {
        return CastFeatures.ALL_FEATURES;
    }

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.cast.internal.ICastService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.cast.service.BIND_CAST_DEVICE_CONTROLLER_SERVICE";
    }
}
