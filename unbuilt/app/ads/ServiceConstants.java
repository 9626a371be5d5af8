package app.ads;

import castcore.TaskRunner;
import holders.Holder;

public abstract class ServiceConstants {
    public static final int DEFAULT_MODE;

    static {
        // The value is assigned in the static block rather than inline, so reading DEFAULT_MODE
        // runs this whole initializer.
        DEFAULT_MODE = 0;
        // reading the field makes sure TaskRunner is initialized
        Holder holder = TaskRunner.executor;
        new com.google.android.gms.internal.cast.e0_2(new com.google.android.gms.internal.cast.f0_2());
    }
}
