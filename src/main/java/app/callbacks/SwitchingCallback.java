/*
 * A single one-argument callback runs one of several actions, picked by the integer kind `y`, on
 * the captured object `z`. `invoke` casts the incoming argument by kind. Booleans go to `i`, Files
 * to `d`, a Uri starts the home player, a `DownloadResult` reaches the cast receiver, and kind 10
 * turns a File into a path relative to `z`. Every kind returns `Unit` except kind 10, which
 * returns that path or null. The kind given to the constructor must agree with the runtime types
 * of `z` and the argument, or a cast throws `ClassCastException`.
 */
package app.callbacks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;

import com.rentevan.gui.MainActivity;
import com.rentevan.playback.CastReceiverPlaybackService;
import com.rentevan.gui.SettingsActivity;
import com.rentevan.gui.addons.AddonsActivity;

import java.io.File;

import addons.AddonsFragment;
import app.home.HomeFragment;
import app.fileload.FileLoadUtils;
import app.playback.BasePlaybackService;
import app.resource.DownloadResult;
import app.resource.SuccessDownloadResult;
import app.subtitles.SubtitlesDialogFragment;

// Single class holding many one-argument lambda bodies.
// The 'y' field tells invoke() which body runs; 'z' holds the captured value.
public final class SwitchingCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {

    public final int y;
    public final Object z;

    public SwitchingCallback(int kind, Object payload) {
        super(1);
        this.y    = kind;
        this.z = payload;
    }


    /**
     * Handles File results for kinds 5 and 7. Every kind other than 5 takes the subtitles branch,
     * so `z` must then be a `SubtitlesDialogFragment`.
     */
    public final void d(File file) {
        switch (y) {

            // ---- addons: install file picked ----
            case 5:
                AddonsFragment.showInstallDialog((AddonsFragment) z, file, true);
                return;

            // ---- subtitles dialog: the copied subtitle file goes to the player, then it closes ----
            default: {
                SubtitlesDialogFragment dialog = (SubtitlesDialogFragment) z;
                BasePlaybackService player = dialog.player;
                // The dialog closes whether or not a player was set.
                if (player != null) {
                    player.addSubtitleFile(file);
                }
                dialog.dismissInternal(false, false);
                return;
            }
        }
    }



    /**
     * Handles Boolean results for kinds 2, 3 and 4. Kind 4 falls to the default branch, so its `z`
     * must be an `AddonsActivity`.
     */
    public final void i(boolean value) {
        switch (y) {
            case 2: {
                MainActivity activity = (MainActivity) z;
                int rc = MainActivity.DEFAULT_FLAGS;
                // The boolean is passed through unchanged as the visibility flag.
                activity.updateRemoveAdsVisibility(value);
                return;
            }
            case 3: {
                Activity act = (SettingsActivity) z;
                // Skips the scheduling once the activity is destroyed, so no work is queued
                // against a finished activity.
                if (!act.isDestroyed()) {
                    // The settings branch wraps the activity in `ActivityCallback` kind 4, while
                    // the addons branch below uses kind 5.
                    FileLoadUtils.schedule(act, new ActivityCallback(4, act));
                }
                return;
            }
            default: {
                Activity act = (AddonsActivity) z;
                if (!act.isDestroyed()) {
                    FileLoadUtils.schedule(act, new ActivityCallback(5, act));
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object arg) {
        // Every branch returns this Unit except kind 10.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (y) {
            case 2:
                // Kinds 2 to 4 all route to `i`, which switches on `y` again to choose the target.
                i((Boolean) arg);
                return unit;
            case 3:
                i((Boolean) arg);
                return unit;
            case 4:
                i((Boolean) arg);
                return unit;
            case 5:
                d((File) arg);
                return unit;

            // ---- home: open player with URI ----
            case 6: {
                HomeFragment frag = (HomeFragment) z;
                // The Uri is converted to its string form before it reaches the player.
                String uri = ((Uri) arg).toString();
                HomeFragment.startPlayer(frag, uri);
                return unit;
            }

            case 7:
                d((File) arg);
                return unit;

            // ---- cast receiver: download succeeded ----
            case 9: {
                DownloadResult result = (DownloadResult) arg;
                // Results other than `SuccessDownloadResult` are ignored, and the call still
                // returns Unit.
                if (result instanceof SuccessDownloadResult) {
                    ((CastReceiverPlaybackService) z).onFileDownloaded(((SuccessDownloadResult) result).file);
                }
                return unit;
            }

            // ---- make relative path ----
            case 10: {
                File file = (File) arg;
                String path;
                // Any exception from relativeTo yields null instead of propagating.
                try {
                    // Example: a file at /a/b/c.srt with `z` set to /a gives the path b/c.srt.
                    path = kotlin.io.FilesKt.relativeTo(file, (File) z).getPath();
                } catch (Exception e) {
                    path = null;
                }
                return path;
            }

            // ---- describe element of a collection: in SwitchingCallback.library.java ----
            default:
                // Kinds with no branch, such as 0, 1 or 8, do nothing and return Unit.
                return unit;
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to `T` is unchecked and erased at runtime, so the given throwable is thrown as
        // it is.
        throw (T) thrown;
    }
}
