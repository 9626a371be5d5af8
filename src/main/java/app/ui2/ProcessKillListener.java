/*
 * Reads TorrentInfoDialog.peerComparator for type 2, which initializes that class if it has not
 * been initialized yet; any type other than 0 or 2 does nothing.
 */
package app.ui2;

import android.content.DialogInterface;

import app.torrentinfo.TorrentInfoDialog;


/// Dialog button listener; type 0 terminates the running process.
public final class ProcessKillListener implements DialogInterface.OnClickListener {
    public final int type;

    public ProcessKillListener(final int type) {
        this.type = type;
    }
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.type) {
            case 2: {
                final Object peerComparator = TorrentInfoDialog.peerComparator;
                break;
            }
            case 0: {
                // Kills the app's own process at once, so no further activity lifecycle callbacks
                // run.
                android.os.Process.killProcess(android.os.Process.myPid());
                break;
            }
        }
    }
}
