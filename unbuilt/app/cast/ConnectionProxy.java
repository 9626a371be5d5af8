/*
 * Wraps a remote IBinder as an AdHost, and ConnectionNotifier casts the owner's connection to this
 * type before each transaction.
 */
package app.cast;

import android.os.IBinder;

import com.google.android.gms.internal.ads.nc;

public final class ConnectionProxy extends nc implements AdHost {

    public ConnectionProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }

}
