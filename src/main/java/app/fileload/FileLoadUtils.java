package app.fileload;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

/** Runs a screen's follow-up on the main thread, unless the screen is gone by then. */
public final class FileLoadUtils {
    public static void schedule(Activity activity, Runnable followUp) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!activity.isDestroyed()) {
                followUp.run();
            }
        });
    }
}
