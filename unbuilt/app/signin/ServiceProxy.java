/*
 * Binder proxy that passes its binder, string and int unchanged to its superclass constructor.
 */
package app.signin;

import android.os.IBinder;

import com.google.android.gms.internal.ads.nc;

public final class ServiceProxy extends nc
{

    public ServiceProxy(IBinder ibinder, String s, int i)
    {
        super(ibinder, s, i);
    }
}
