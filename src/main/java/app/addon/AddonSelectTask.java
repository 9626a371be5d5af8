/*
 * Carries one of two add-on calls, chosen by kind: kind 0 asks the add-on's settings builder to
 * build its settings screen, and kind 1 asks a subtitles add-on's service to fetch a chosen
 * result. execute makes the call through the add-on and returns null when the builder or service
 * is missing. For kind 0, onResult passes a built screen to the settings fragment through its main
 * handler and clears the add-on's current task. For kind 1 it tells the subtitles dialog of
 * success with a file path, or of failure with an optional error message.
 */
package app.addon;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Message;

import com.rentevan.addons.datatypes.settings.AddonSettingsScreen;
import com.rentevan.addons.datatypes.subtitles.SubtitlesError;
import com.rentevan.addons.datatypes.subtitles.SubtitlesResult;
import com.rentevan.addons.interfaces.SettingsBuilder;
import com.rentevan.addons.interfaces.SubtitlesService;
import com.rentevan.gui.addons.AddonSettingsActivity.SettingsFragment;

import app.playback.BasePlaybackService;
import app.subtitles.SubtitlesDownloadDialogFragment;
import app.tasks.DispatchRunnable;

import java.io.File;
import java.util.List;

/**
 * Builds the settings screen of an add-on (kind 0) or downloads a selected
 * subtitles result with a subtitles add-on (kind 1).
 */
public final class AddonSelectTask extends AddonTask {
    /**
     * Set to 0 by the settings-screen constructor and 1 by the download constructor; it picks the
     * branch in both methods.
     */
    public final int kind;
    public final Addon addon3;
    /**
     * Holds the settings host for kind 0 and the chosen SubtitlesResult for kind 1.
     */
    public final Object payload;

    public AddonSelectTask(Addon addon, AddonSettingsHost addonSettingsHost) {
        // Passes 0 to the AddonTask constructor instead of a list.
        super(addon, 0);
        this.kind = 0;
        this.addon3 = addon;
        this.payload = addonSettingsHost;
    }

    public AddonSelectTask(SubtitlesAddon subtitlesAddon, SubtitlesResult subtitlesResult, List list) {
        super(subtitlesAddon, list);
        this.kind = 1;
        this.addon3 = subtitlesAddon;
        this.payload = subtitlesResult;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                // A result of any other type, including null, posts nothing.
                AddonSettingsScreen addonSettingsScreen = obj instanceof AddonSettingsScreen ? (AddonSettingsScreen) obj : null;
                if (addonSettingsScreen != null) {
                    AddonSettingsHost addonSettingsHost = (AddonSettingsHost) this.payload;
                    SettingsFragment settingsFragment = (SettingsFragment) addonSettingsHost;
                    settingsFragment.getClass();
                    Handler handler = settingsFragment.mainHandler;
                    if (handler != null) {
                        handler.post(new DispatchRunnable(settingsFragment, 4, addonSettingsScreen));
                    }
                }
                // currentTask is cleared whether or not a screen arrived.
                this.addon3.currentTask = null;
                return;
            default:
                SubtitlesAddon subtitlesAddon = (SubtitlesAddon) this.addon3;
                // downloadTask is cleared before the callback runs. downloadListener is cleared
                // afterwards, even when no callback is set.
                subtitlesAddon.downloadTask = null;
                OutLoopCallback outLoopCallback = subtitlesAddon.downloadListener;
                if (outLoopCallback != null) {
                    SubtitlesError subtitlesError = obj instanceof SubtitlesError ? (SubtitlesError) obj : null;
                    // Any String result counts as success and is read as a file path; anything
                    // else is handled as a failure.
                    String str = obj instanceof String ? (String) obj : null;
                    SubtitlesDownloadDialogFragment subtitlesDialog = (SubtitlesDownloadDialogFragment) outLoopCallback;
                    if (str == null) {
                        Handler handler2 = subtitlesDialog.handler;
                        if (handler2 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }
                        Message obtainMessage = handler2.obtainMessage(3);
                        Intrinsics.checkNotNullExpressionValue(obtainMessage, "handler.obtainMessage(DOWNLAOD_FAILED)");
                        // A failure without a SubtitlesError sends message 3 with no text
                        // attached.
                        if (subtitlesError != null) {
                            obtainMessage.obj = subtitlesError.getErrorMsg();
                        }
                        Handler handler3 = subtitlesDialog.handler;
                        if (handler3 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }
                        handler3.sendMessage(obtainMessage);
                    } else {
                        File file = new File(str);
                        BasePlaybackService basePlaybackService = subtitlesDialog.searchSession;
                        // Without a search session the file is not passed to the playback service,
                        // but message 4 is still sent.
                        if (basePlaybackService != null) {
                            Handler handler4 = subtitlesDialog.handler;
                            if (handler4 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("handler");
                                throw null;
                            }
                            // Passes the file to the playback service as action 6, posted through
                            // the dialog's handler.
                            handler4.post(new DispatchRunnable(basePlaybackService, 6, file));
                        }
                        Handler handler5 = subtitlesDialog.handler;
                        if (handler5 == null) {
                            Intrinsics.throwUninitializedPropertyAccessException("handler");
                            throw null;
                        }
                        handler5.sendEmptyMessage(4);
                    }
                }
                subtitlesAddon.downloadListener = null;
                return;
        }
    }

    @Override
    public final Object execute() {
        switch (this.kind) {
            case 0:
                SettingsBuilder settingsBuilder = this.addon3.settingsBuilder;
                if (settingsBuilder != null) {
                    // The built value is what onResult checks for an AddonSettingsScreen.
                    return settingsBuilder.build();
                }
                return null;
            default:
                SubtitlesService subtitlesService = ((SubtitlesAddon) this.addon3).service;
                if (subtitlesService != null) {
                    // Returns the service's value for the chosen result; onResult treats a String
                    // as the path of the fetched file.
                    return subtitlesService.select((SubtitlesResult) this.payload);
                }
                return null;
        }
    }
}
