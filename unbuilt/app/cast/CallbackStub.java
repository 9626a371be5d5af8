/*
 * Abstract local base for CallbackRemote implementations, built through its base constructor with
 * a null binder and zero flags.
 */
package app.cast;

import com.google.android.gms.internal.cast.p_2;

public abstract class CallbackStub extends p_2 implements CallbackRemote {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected CallbackStub() {
        super(null, 0);
    }
}
