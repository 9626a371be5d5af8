/*
 * Base for handlers on the remote display callbacks channel named by the constructor's descriptor;
 * each of the four callbacks it overrides throws UnsupportedOperationException, so a subclass
 * overrides only those it expects.
 */
package app.ads;

import android.view.Surface;

public abstract class ProtoMessage3 extends com.google.android.gms.internal.cast.h0_2 {
    public ProtoMessage3() {
        super("com.google.android.gms.cast.remote_display.ICastRemoteDisplayCallbacks", 0);
    }

    @Override
    public void j2(boolean z) {
        throw new UnsupportedOperationException();
    }

    @Override
    public void n() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void p() {
        throw new UnsupportedOperationException();
    }

    @Override
    public void y1(int i, int i2, Surface surface) {
        throw new UnsupportedOperationException();
    }
}
