/*
 * Carries out a posted action: a runnable holds an integer type and a target object, and run()
 * switches on the type to pick the case that casts the target and works on it. The cases tear down
 * VLC player objects, step a playback offset, hand a torrent to Torrent.runGotTorrentFiles or a
 * session listener, drain a handler queue, or copy an addon's preference data into the Android
 * preferences on a settings screen and then hide its progress view. Both fields are final, so the
 * pair cannot change after the runnable is built.
 */
package app.ui;

import kotlin.jvm.internal.Intrinsics;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import android.preference.EditTextPreference;
import android.preference.ListPreference;
import android.preference.Preference;
import android.preference.SwitchPreference;
import android.preference.TwoStatePreference;

import com.rentevan.addons.datatypes.settings.AddonEditTextPreference;
import com.rentevan.addons.datatypes.settings.AddonListPreference;
import com.rentevan.addons.datatypes.settings.AddonPreference;
import com.rentevan.addons.datatypes.settings.AddonSwitchPreference;
import com.rentevan.gui.addons.AddonSettingsActivity;
import com.rentevan.torrent.Torrent;

import app.addon.Addon;


import castmedia.MediaClient;







import app.player2.VlcEventHandler;
import app.player2.VlcMediaPlayer;
import app.player2.VlcPlayer2;

import app.resource.HandlerQueue;




import app.torrent.stream.TorrentStreamSession;




import app.view.Callback;


import kotlin.ranges.LongRange;

import java.util.AbstractSequentialList;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Runs one of several posted actions, chosen by {@code type}, on {@code target}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Each type has its own case in run(), and that case casts target to one class. A target of
     * any other class throws ClassCastException. A type with no case here does nothing: the
     * library's branches, among them the default one that runs a SyncWorker, are in
     * ActionRunnable.library.java, and the app posts none of their types.
     */
    public final int type;
    /**
     * The cast to a case's class happens only inside run(), so a wrong type and target pairing is
     * not caught when the runnable is built, only when it runs.
     */
    public final Object target;

    public ActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 10:
                syncAddonPreferences();
                return;
            case 11:
                VlcEventHandler vlcEventHandler = (VlcEventHandler) target;
                // The owner is told first, while player and cbMedia are still set, and only then
                // are they released.
                vlcEventHandler.owner.onPlayerReleased();
                MediaPlayer mediaPlayer = vlcEventHandler.player;
                if (mediaPlayer != null) {
                    // Playback is stopped, the media detached and the listener removed before
                    // release(), so the handler gets no further player events while the player is
                    // freed.
                    mediaPlayer.stop();
                    mediaPlayer.setMedia(null);
                    mediaPlayer.setEventListener(null);
                    mediaPlayer.release();
                }
                Media media = vlcEventHandler.cbMedia;
                if (media != null) {
                    media.release();
                }
                // Clearing both fields means a second run of this case only calls
                // onPlayerReleased() and skips both release blocks, so nothing is freed twice.
                vlcEventHandler.player = null;
                vlcEventHandler.cbMedia = null;
                return;
            case 12:
                VlcMediaPlayer vlcMediaPlayer = (VlcMediaPlayer) target;
                // This is the same teardown without stop() or a listener: the media is detached,
                // the player released, and both references dropped; a null player goes straight to
                // clearing the fields.
                MediaPlayer mediaPlayer2 = vlcMediaPlayer.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setMedia(null);
                }
                MediaPlayer mediaPlayer3 = vlcMediaPlayer.mediaPlayer;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.release();
                }
                vlcMediaPlayer.mediaPlayer = null;
                vlcMediaPlayer.libVlc = null;
                return;
            case 13:
                VlcPlayer2 vlcPlayer2 = (VlcPlayer2) target;
                MediaClient mediaClient = vlcPlayer2.controller.mediaClient;
                // The offset grows only when a media client exists and its state is 4; for
                // example, a seekOffset of 5000 becomes 6000 before syncPosition() runs. With no
                // client, or any other state, the player is left as it is.
                if (mediaClient != null && mediaClient.getState() == 4) {
                    vlcPlayer2.seekOffset += 1000;
                    vlcPlayer2.syncPosition();
                    return;
                }
                return;
            case 14:
                Torrent.runGotTorrentFiles((Torrent) target);
                return;
            case 15:
                TorrentStreamSession torrentStreamSession = (TorrentStreamSession) target;
                LongRange byteRange = TorrentStreamSession.WHOLE_FILE_BLOCK;
                Torrent torrent = torrentStreamSession.getTorrent();
                // The listener gets whatever getTorrent() returns when this runs, not a torrent
                // captured when the runnable was posted.
                torrentStreamSession.listener.onTorrentUpdated(torrent);
                return;
            case 16:
                HandlerQueue handlerQueue = (HandlerQueue) target;
                handlerQueue.drain();
                return;
        }
    }


    /**
     * Copies each AddonPreference in the fragment's screen list into the Preference found under
     * the same key, then hides the progress view once the addon's task queue is empty. Keys with
     * no shown preference are skipped, and a null screen skips the copy but still checks the
     * progress view.
     */
    private void syncAddonPreferences() {
        AddonSettingsActivity.SettingsFragment settingsFragment = (AddonSettingsActivity.SettingsFragment) target;
        AbstractSequentialList list = settingsFragment.screen;
        if (list != null) {
            for (AddonPreference addonPreference : (AbstractSequentialList<AddonPreference>) list) {
                Preference preference = settingsFragment.findPreference(addonPreference.getKey());
                if (preference != null) {
                    String title = addonPreference.getTitle();
                    // The title is compared first, so the preference is redrawn only when it changes.
                    if (!TextUtils.equals(title, preference.getTitle())) {
                        preference.setTitle(title);
                    }
                    // Summary and default value are set on every run, while the title and enabled
                    // state are set only when they differ.
                    preference.setSummary(addonPreference.getSummary());
                    preference.setDefaultValue(addonPreference.getDefaultValue());
                    boolean isEnabled = addonPreference.isEnabled();
                    if (preference.isEnabled() != isEnabled) {
                        preference.setEnabled(isEnabled);
                    }
                    if (addonPreference instanceof AddonSwitchPreference) {
                        // When the addon item is an AddonSwitchPreference, the found preference
                        // must be a SwitchPreference; any other class throws ClassCastException
                        // here.
                        TwoStatePreference switchPreference = (SwitchPreference) preference;
                        AddonSwitchPreference addonSwitchPreference = (AddonSwitchPreference) addonPreference;
                        // A null checked state keeps the switch as it is; otherwise the switch is
                        // set only when the two states differ.
                        if (!(addonSwitchPreference.isChecked() == null || Intrinsics.areEqual(addonSwitchPreference.isChecked(), Boolean.valueOf(switchPreference.isChecked())))) {
                            Boolean isChecked = addonSwitchPreference.isChecked();
                            switchPreference.setChecked(isChecked != null ? isChecked.booleanValue() : false);
                        }
                    } else if (addonPreference instanceof AddonEditTextPreference) {
                        EditTextPreference editTextPreference = (EditTextPreference) preference;
                        AddonEditTextPreference addonEditTextPreference = (AddonEditTextPreference) addonPreference;
                        // A null text keeps what the field holds, and a different non-null text
                        // replaces it.
                        if (!(addonEditTextPreference.getText() == null || Intrinsics.areEqual(addonEditTextPreference.getText(), editTextPreference.getText()))) {
                            editTextPreference.setText(addonEditTextPreference.getText());
                        }
                        String inputType = addonEditTextPreference.getInputType();
                        Callback callback;
                        // inputType must not be null, because a switch on a null String throws
                        // NullPointerException; an unmatched string such as "phone" gets
                        // Callback(13).
                        switch (inputType) {
                            case "number":
                                callback = new Callback(10);
                                break;
                            case "text":
                                callback = new Callback(9);
                                break;
                            case "numberPassword":
                                callback = new Callback(12);
                                break;
                            case "textPassword":
                                callback = new Callback(11);
                                break;
                            default:
                                callback = new Callback(13);
                                break;
                        }
                        // A new Callback is built and bound to the field's EditText on every run,
                        // whether or not the input type changed.
                        callback.onBindEditText(editTextPreference.getEditText());
                    } else if (addonPreference instanceof AddonListPreference) {
                        ListPreference listPreference = (ListPreference) preference;
                        AddonListPreference addonListPreference = (AddonListPreference) addonPreference;
                        // Entries and values are replaced on every run, before the value is set, so
                        // the value is applied against the new lists.
                        listPreference.setEntries((CharSequence[]) addonListPreference.getEntryTexts());
                        listPreference.setEntryValues((CharSequence[]) addonListPreference.getEntryValues());
                        if (!(addonListPreference.getValue() == null || Intrinsics.areEqual(addonListPreference.getValue(), listPreference.getValue()))) {
                            listPreference.setValue(addonListPreference.getValue());
                        }
                    }
                }
            }
        }
        Addon addon = settingsFragment.addon;
        if (addon != null) {
            boolean isEmpty;
            // Only the emptiness check holds the addon's monitor; the lock is released before any
            // view is touched.
            synchronized (addon) {
                isEmpty = addon.taskQueue.isEmpty();
            }
            // A queue that still has tasks keeps the progress view, and a view that is already
            // hidden is not removed again.
            if (isEmpty && settingsFragment.progressShown) {
                FrameLayout layout = settingsFragment.progressLayout;
                if (layout != null) {
                    ViewGroup viewGroup = settingsFragment.container;
                    if (viewGroup != null) {
                        viewGroup.removeView(layout);
                    }
                }
                // The flag is cleared even when the layout or container is null, so this block
                // runs at most once until progressShown is set again.
                settingsFragment.progressShown = false;
            }
        }
    }
}
