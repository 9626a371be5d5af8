package app.callbacks;

import android.app.Activity;
import android.content.SharedPreferences;
import android.net.Uri;

import com.rentevan.gui.MainActivity;
import com.rentevan.gui.SettingsActivity;
import com.rentevan.gui.addons.AddonsActivity;
import com.rentevan.playback.CastReceiverPlaybackService;

import java.io.File;

import addons.AddonsFragment;
import app.home.HomeFragment;
import app.resource.DownloadResult;
import app.resource.SuccessDownloadResult;
import callbacks.FileCallback;
import filepicker.FilePickerDialog;
import helpers.ActivityHelper;
import helpers.CastSessionHolder;

// Single class holding many one-argument lambda bodies.
// The 'y' field tells invoke() which body runs; 'z' holds the captured value.
public final class SwitchingCallback extends app.collections.LambdaBase implements functional.Transform {

    /**
     * Selects the body run by invoke and by the helper methods, which switch on it again; each
     * value expects its own types in z and arg.
     */
    public final int y;
    public final Object z;

    public SwitchingCallback(int kind, Object payload) {
        // Arity is always one: invoke takes exactly one argument.
        super(1);
        this.y    = kind;
        this.z = payload;
    }


    public final void c(f6.b_2 castContext) {
        // Reached from kinds 1 and 8; kind 8 takes the default branch.
        switch (y) {

            // ---- settings: cast_conversion_quality ----
            case 1: {
                SharedPreferences prefs = (SharedPreferences) z;
                // An unset key reads as "low". A null context leaves the receiver id unchanged on
                // either branch.
                String quality = prefs.getString("cast_conversion_quality", "low");
                if (x7.c_2.a(quality, "remote_display")) {
                    if (castContext == null) return;
                    castContext.f("REMOTE_DISPLAY_RECEIVER_APP_ID");
                } else {
                    if (castContext == null) return;
                    castContext.f("DEFAULT_RECEIVER_APP_ID");
                }
                return;
            }

            // ---- cast session: register the session listener once ----
            default:
                // A null context does nothing, and the holder keeps its previous session manager.
                if (castContext != null) {
                    CastSessionHolder holder = (CastSessionHolder) z;
                    f6.h_2 sessionManager = castContext.c();
                    // The manager is stored even when null; only a non-null manager gets the
                    // listener.
                    holder.sessionManager = sessionManager;
                    // listenerAdded makes the registration happen once per holder, however often
                    // this runs.
                    if (sessionManager != null && !holder.listenerAdded) {
                        w4.m_2.d("Must be called from the main thread.");
                        sessionManager.a(holder.sessionListener, f6.g_2.class);
                        holder.listenerAdded = true;
                    }
                }
                return;
        }
    }

    /**
     * Reached from kinds 5 and 7; kind 7 takes the default branch.
     */
    public final void d(File file) {
        switch (y) {

            // ---- addons: install file picked ----
            case 5:
                AddonsFragment.showInstallDialog((AddonsFragment) z, file, true);
                return;

            // ---- file picker: hand the file on and close ----
            default: {
                FilePickerDialog dialog = (FilePickerDialog) z;
                FileCallback callback = dialog.fileCallback;
                // The dialog closes whether or not a callback was set.
                if (callback != null) {
                    callback.onFile(file);
                }
                dialog.close(false, false);
                return;
            }
        }
    }



    /**
     * Reached from kinds 2, 3 and 4; kinds 3 and 4 ignore value.
     */
    public final void i(boolean value) {
        switch (y) {
            case 2: {
                MainActivity activity = (MainActivity) z;
                int rc = MainActivity.DEFAULT_FLAGS;
                activity.updateRemoveAdsVisibility(value);
                return;
            }
            case 3: {
                Activity act = (SettingsActivity) z;
                // A destroyed activity gets no follow-up work.
                if (!act.isDestroyed()) {
                    ActivityHelper.run(act, new a0_2(4, act));
                }
                return;
            }
            default: {
                Activity act = (AddonsActivity) z;
                if (!act.isDestroyed()) {
                    ActivityHelper.run(act, new a0_2(5, act));
                }
                return;
            }
        }
    }

    @Override
    public final Object invoke(Object arg) {
        // Kinds that produce no value return this shared unit instance.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (y) {
            case 1:
                c((f6.b_2) arg);
                return unit;
            case 2:
                // A null Boolean throws NullPointerException on unboxing.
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
                String uri = ((Uri) arg).toString();
                HomeFragment.startPlayer(frag, uri);
                return unit;
            }

            case 7:
                d((File) arg);
                return unit;
            case 8:
                c((f6.b_2) arg);
                return unit;

            // ---- cast receiver: download succeeded ----
            case 9: {
                DownloadResult result = (DownloadResult) arg;
                // Non-success results are dropped without notifying the service.
                if (result instanceof SuccessDownloadResult) {
                    ((CastReceiverPlaybackService) z).onFileDownloaded(((SuccessDownloadResult) result).file);
                }
                return unit;
            }

            // ---- make relative path ----
            case 10: {
                File file = (File) arg;
                String path;
                // Any exception from gb.f_2.I yields null instead of propagating.
                try {
                    path = gb.f_2.I(file, (File) z).getPath();
                } catch (Exception e) {
                    path = null;
                }
                return path;
            }

            // ---- describe element of a collection ----
        }
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets the original throwable escape unchanged; the declared return
        // type only lets callers write throw sneakyThrow(ex).
        throw (T) thrown;
    }
}
