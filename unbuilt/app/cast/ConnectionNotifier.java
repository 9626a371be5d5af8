/*
 * Forwards connection lifecycle events from a CastManager to that manager's connection binder by
 * writing each event into a parcel and sending it as a numbered transaction. Every method first
 * returns early when the owner has no connection. Any RemoteException is logged rather than
 * rethrown, so callers never see remote failures. A connect sends transaction 1 with a null
 * parcelable, and a suspension writes the cause as a plain int for transaction 2. A failure and a
 * disconnection both send a ConnectionResult built from the error code as transaction 3.
 */
package app.cast;

import android.os.Parcel;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.nc;
import com.google.android.gms.internal.cast.x_2;
import com.google.android.gms.internal.cast.y_2;

import holder.ResultHolder;
import app.parcel.ConnectionResult;
import util.TaskSource;

public final class ConnectionNotifier {

    /**
     * Shared CastManager whose connection, mediaClient and task fields are read again on every
     * call, so changes made on the owner show up at once.
     */
    public final CastManager owner;

    public ConnectionNotifier(CastManager owner) {
        this.owner = owner;
    }

    public final void notifyConnected() {

        if (owner.connection == null) {
            return;
        }

        try {

            // The media client is told before the binder transaction, inside the same try block.
            if (owner.mediaClient != null) {
                owner.mediaClient.onConnected();
            }

            // Raw binder call: transaction 1 with a null parcelable
            nc proxy = (ConnectionProxy) owner.connection;
            Parcel data = proxy.R3();
            x_2.c(data, null);
            proxy.w5(data, 1);

        } catch (RemoteException error) {
            CastManager.LOGGER.logError(error, "Unable to call %s on %s.", "onConnected", AdHost.class.getSimpleName());
        }

        // This runs after the catch, so the pending task is completed even when the remote call
        // above failed and was only logged.
        if (owner.task != null) {
            ResultHolder result = new ResultHolder(3, 0);
            TaskSource.setResult((TaskSource) owner.task.value, new y_2(result));
        }
    }

    public final void notifyConnectionFailed(int errorCode) {

        if (owner.connection == null) {
            return;
        }

        try {
            ConnectionResult result = new ConnectionResult(errorCode);
            nc proxy = (ConnectionProxy) owner.connection;
            Parcel data = proxy.R3();
            x_2.c(data, result);
            proxy.w5(data, 3);
        } catch (RemoteException error) {
            CastManager.LOGGER.logError(error, "Unable to call %s on %s.", "onConnectionFailed", AdHost.class.getSimpleName());
        }
    }

    public final void notifyConnectionSuspended(int cause) {

        if (owner.connection == null) {
            return;
        }

        try {
            nc proxy = (ConnectionProxy) owner.connection;
            Parcel data = proxy.R3();
            // The cause goes into the parcel as a bare int rather than as a parcelable like the
            // other events.
            data.writeInt(cause);
            proxy.w5(data, 2);
        } catch (RemoteException error) {
            CastManager.LOGGER.logError(error, "Unable to call %s on %s.", "onConnectionSuspended", AdHost.class.getSimpleName());
        }
    }

    public final void notifyDisconnected(int errorCode) {

        if (owner.connection == null) {
            return;
        }

        try {
            ConnectionResult result = new ConnectionResult(errorCode);
            nc proxy = (ConnectionProxy) owner.connection;
            Parcel data = proxy.R3();
            x_2.c(data, result);
            proxy.w5(data, 3);
        } catch (RemoteException error) {
            CastManager.LOGGER.logError(error, "Unable to call %s on %s.", "onDisconnected", AdHost.class.getSimpleName());
        }
    }
}
