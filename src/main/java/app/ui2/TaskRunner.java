package app.ui2;

import com.rentevan.gui.MainActivity;
import com.rentevan.torrent.TorrentManager;

import java.io.File;

import app.addon.AddonManager;

/// Runnable whose action is selected by its type.
public final class TaskRunner implements Runnable {
    /**
     * For type 1, the calling thread is handed to the torrent main loop.
     */
    public final int type;

    public TaskRunner(final int type) {
        this.type = type;
    }
    
    @Override
    public final void run() {
        switch (this.type) {
            case 0: {
                final int defaultFlags = MainActivity.DEFAULT_FLAGS;
                final File includeDir = AddonManager.include;
                return;
            }
            case 1: {
                // run returns only when runMainLoop returns, so this blocks whichever thread
                // executes it.
                TorrentManager.runMainLoop();
                return;
            }
            default: {
                // Other kinds belong to the transport library (see TaskRunner.library.java).
                return;
            }
        }
    }
}
