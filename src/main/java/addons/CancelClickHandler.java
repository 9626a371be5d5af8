/*
 * Dialog cancel listener whose behaviour is chosen by kind, with owner cast to match. Kind 0
 * treats owner as AddonsFragment and stops its pending addon download: it cancels the downloader's
 * coroutine job if one exists and sets the downloader's started flag. Any other kind treats owner
 * as PlayerActivity and closes the player.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import app.resource.Downloader;

import com.rentevan.gui.player.PlayerActivity;


public final class CancelClickHandler implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object owner;

    public CancelClickHandler(int kind ,Object owner) {
        this.kind =kind;
        this.owner =  owner;
    }
    @Override
    public final void onCancel(DialogInterface dialog) {
        int kind =this.kind;
        Object owner =this.owner;
            switch (kind) {
                case 0: {
                    AddonsFragment fragment = (AddonsFragment) owner;
                    int mode = AddonsFragment.defaultMode;
                    Intrinsics.checkNotNullParameter(fragment, "this$0");
                    Downloader downloader = fragment.downloadTask;
                    // downloadTask is null once a download succeeded, so cancelling then does
                    // nothing.
                    if (downloader != null) {
                        kotlinx.coroutines.Job job = downloader.job;
                        if (job != null) {
                            job.cancel(null);
                        }
                        // The flag is set even when the downloader has no job yet.
                        downloader.started.set(true);
                    }
                    return;
                }
                default: {
                    // An owner of another type makes this cast throw ClassCastException.
                    PlayerActivity playerActivity = (PlayerActivity) owner;
                    int flags = PlayerActivity.INITIAL_FLAGS;
                    Intrinsics.checkNotNullParameter(playerActivity, "this$0");
                    playerActivity.closePlayer();
                    return;
                }
            }
    }
}
