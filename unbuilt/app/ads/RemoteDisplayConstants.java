package app.ads;

import castcore.TaskRunner;
import holders.Holder;

public abstract class RemoteDisplayConstants {
    public static final int DEFAULT_FLAGS;

    static {
        // The value is assigned here rather than as an inline constant, so reading DEFAULT_FLAGS
        // runs this initializer.
        DEFAULT_FLAGS = 0;
        // reading the field makes sure TaskRunner is initialized
        Holder holder = TaskRunner.executor;
    }
}
