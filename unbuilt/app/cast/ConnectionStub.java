/*
 * Abstract local base for AdHost implementations, built with a null binder and zero flags.
 */
package app.cast;

import com.google.android.gms.internal.cast.p_2;

public abstract class ConnectionStub extends p_2 implements AdHost {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected ConnectionStub() {
        super(null, 0);
    }
}
