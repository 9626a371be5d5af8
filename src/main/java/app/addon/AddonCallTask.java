/*
 * Carries one of two add-on calls, chosen by kind: kind 0 tells the add-on's settings builder that
 * a key on a settings screen changed, and kind 1 asks a subtitles add-on's service to search for a
 * video. execute makes the call through the add-on and returns its value, or null when the builder
 * or service is absent. onResult takes a result object and hands it on: for kind 0 it posts an
 * action to the settings fragment's main handler, for kind 1 it stores the outcome per provider in
 * the subtitles dialog and signals its handler. Both kinds share the same fields, so what each
 * field means depends on kind.
 */
package app.addon;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;

import com.rentevan.addons.datatypes.VideoInfo;
import com.rentevan.addons.datatypes.settings.AddonSettingsScreen;
import com.rentevan.addons.datatypes.subtitles.SubtitlesError;
import com.rentevan.addons.datatypes.subtitles.SubtitlesList;
import com.rentevan.addons.interfaces.SettingsBuilder;
import com.rentevan.addons.interfaces.SubtitlesService;
import com.rentevan.gui.addons.AddonSettingsActivity.SettingsFragment;

import app.playback.BasePlaybackService;
import app.subtitles.SubtitlesDownloadDialogFragment;
import app.ui.ActionRunnable;

import java.util.List;

/**
 * Reports a changed setting to an add-on (kind 0) or searches subtitles
 * with a subtitles add-on (kind 1).
 */
public final class AddonCallTask extends AddonTask {
    /**
     * Picks the branch in execute and onResult: 0 is set by the settings constructor, 1 by the
     * subtitles constructor.
     */
    public final int kind;
    public final Addon addon2;
    /**
     * Holds the settings screen for kind 0 and the VideoInfo for kind 1; execute and onResult cast
     * it back according to kind.
     */
    public final Object input;
    /**
     * Holds the changed setting key for kind 0 and the first search argument for kind 1.
     */
    public final String key;
    /**
     * Holds the settings host for kind 0 and the third search argument, a String, for kind 1.
     */
    public final Object extra;

    /**
     * Builds the settings-change call; the host must be a SettingsFragment, because onResult casts
     * it to one.
     */
    public AddonCallTask(Addon addon, AddonSettingsScreen screen, String str, AddonSettingsHost addonSettingsHost) {
        super(addon);
        this.kind = 0;
        this.addon2 = addon;
        this.input = screen;
        this.key = str;
        this.extra = addonSettingsHost;
    }

    /**
     * Builds the search call; the list goes to the AddonTask constructor, and both methods later
     * cast the add-on back to SubtitlesAddon.
     */
    public AddonCallTask(SubtitlesAddon subtitlesAddon, String str, VideoInfo videoInfo, String str2, List list) {
        super(subtitlesAddon, list);
        this.kind = 1;
        this.addon2 = subtitlesAddon;
        this.key = str;
        this.input = videoInfo;
        this.extra = str2;
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 0:
                AddonSettingsHost addonSettingsHost = (AddonSettingsHost) this.extra;
                AddonSettingsScreen addonSettingsScreen = (AddonSettingsScreen) this.input;
                SettingsFragment settingsFragment = (SettingsFragment) addonSettingsHost;
                settingsFragment.getClass();
                // These checks throw on a null screen or key before anything is posted.
                Intrinsics.checkNotNullParameter(addonSettingsScreen, "screen");
                Intrinsics.checkNotNullParameter(this.key, "key");
                Handler handler = settingsFragment.mainHandler;
                // With no main handler nothing is posted and the result is dropped.
                if (handler != null) {
                    handler.post(new ActionRunnable(10, settingsFragment));
                    return;
                }
                return;
            default:
                // searchTask is cleared before the callback runs. searchListener is cleared afterwards,
                // even when no callback is set.
                SubtitlesAddon subtitlesAddon = (SubtitlesAddon) this.addon2;
                subtitlesAddon.searchTask = null;
                InLoopCallback inLoopCallback = subtitlesAddon.searchListener;
                if (inLoopCallback != null) {
                    // obj is reduced to either an error or a list; a result of any other type
                    // leaves both null, so a null result is stored.
                    SubtitlesError subtitlesError = obj instanceof SubtitlesError ? (SubtitlesError) obj : null;
                    Object result = obj instanceof SubtitlesList ? (SubtitlesList) obj : null;
                    SubtitlesDownloadDialogFragment subtitlesDialog = (SubtitlesDownloadDialogFragment) inLoopCallback;
                    BasePlaybackService basePlaybackService = subtitlesDialog.searchSession;
                    // Without a search session nothing is stored and no message is sent.
                    if (basePlaybackService != null) {
                        // An error takes the place of the list, so a SubtitlesError obj is stored
                        // as itself and a SubtitlesList obj is stored as itself.
                        if (subtitlesError != null) {
                            result = subtitlesError;
                        }
                        // The dialog's per-provider map is locked while this add-on's entry is
                        // written; the add-on itself is the key, so a later search by the same
                        // provider replaces its entry.
                        synchronized (subtitlesDialog.resultsByProvider) {
                            subtitlesDialog.resultsByProvider.put(subtitlesAddon, result);
                            Handler handler2 = subtitlesDialog.handler;
                            // With no handler this ends in an exception after the result was
                            // already stored, and searchListener stays set.
                            if (handler2 == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("handler");
                                throw null;
                            } else {
                                handler2.sendEmptyMessage(2);
                            }
                        }
                    }
                }
                ((SubtitlesAddon) this.addon2).searchListener = null;
                return;
        }
    }

    @Override
    public final Object execute() {
        int taskKind = this.kind;
        String str = this.key;
        Addon addon = this.addon2;
        Object obj = this.input;
        switch (taskKind) {
            case 0:
                SettingsBuilder settingsBuilder = addon.settingsBuilder;
                if (settingsBuilder != null) {
                    // The builder receives the changed screen and key; nothing is returned from
                    // this call, so the task's value is null.
                    settingsBuilder.valueChanged((AddonSettingsScreen) obj, str);
                    return null;
                }
                return null;
            default:
                SubtitlesService subtitlesService = ((SubtitlesAddon) addon).service;
                if (subtitlesService != null) {
                    // Returns the service's search value, which onResult inspects for a
                    // SubtitlesList or a SubtitlesError.
                    return subtitlesService.search(str, (VideoInfo) obj, (String) this.extra);
                }
                return null;
        }
    }
}
