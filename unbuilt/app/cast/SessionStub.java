/*
 * Abstract local base for SessionRemote implementations, created with a null binder and zero
 * flags.
 */
package app.cast;

import com.google.android.gms.internal.cast.p_2;

public abstract class SessionStub extends p_2 implements SessionRemote {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected SessionStub() {
        super(null, 0);
    }
}
