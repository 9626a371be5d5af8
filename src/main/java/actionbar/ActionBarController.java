package actionbar;

import android.content.res.AssetManager;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.cast.CastContext;
import app.cast.CastManager;
import app.cast.SessionManager;
import kotlin.jvm.functions.Function1;

/**
 * Static helpers of the app that the code reaches under this name.
 */
public final class ActionBarController {
    /**
     * Copies an asset to dest. A path that lists entries is copied as a directory, recursing into each
     * entry; a path that lists nothing is copied as a single file.
     */
    public static void copyAssets(AssetManager assets, File path, File dest) throws IOException {
        String[] list = assets.list(path.getPath());
        if (list != null && list.length > 0) {
            if (!dest.exists()) {
                dest.mkdir();
            }
            for (String name : list) {
                copyAssets(assets, new File(path, name), new File(dest, name));
            }
        } else {
            try (InputStream in = assets.open(path.getPath()); OutputStream out = new FileOutputStream(dest)) {
                byte[] buffer = new byte[16384];
                int length;
                while ((length = in.read(buffer)) > 0) {
                    out.write(buffer, 0, length);
                }
            }
        }
    }

    /** Hands the shared cast context to the callback, on the main thread. */
    public static void runOnMain(Function1 callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.invoke(CastContext.getInstance(app.core.AppContext.getContext())));
    }

    /** Whether the session manager's current cast session is connected. */
    public static boolean isCastActive(SessionManager manager) {
        CastManager session = manager.getCurrentCastSession();
        return session != null && session.isConnected();
    }

    /** Whether the app is in the foreground (one of its screens is started). */
    public static boolean isActive() {
        return androidx.lifecycle.ProcessLifecycleOwner.get().getLifecycle().getCurrentState()
                .isAtLeast(androidx.lifecycle.Lifecycle.State.STARTED);
    }
}
