/*
 * Wraps a remote IBinder as a ListenerRemote, passing the binder, descriptor and flags to its base
 * class.
 */
package app.cast;

import android.os.IBinder;

import com.google.android.gms.internal.ads.nc;

public final class RouterProxy extends nc implements ListenerRemote {

    public RouterProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }

}
