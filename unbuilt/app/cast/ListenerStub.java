/*
 * Abstract local base for ListenerRemote implementations, created with no binder and zero flags
 * through its base constructor.
 */
package app.cast;

import com.google.android.gms.internal.cast.p_2;

public abstract class ListenerStub extends p_2 implements ListenerRemote {

    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
    }

    protected ListenerStub() {
        super(null, 0);
    }
}
