/*
 * Wraps a remote IBinder as a CallbackRemote, passing the binder, descriptor and flags unchanged
 * to its base class.
 */
package app.cast;

import android.os.IBinder;

import com.google.android.gms.internal.ads.nc;

public final class CallbackProxy extends nc implements CallbackRemote {

    public CallbackProxy(IBinder binder, String descriptor, int flags) {
        super(binder, descriptor, flags);
    }
}
