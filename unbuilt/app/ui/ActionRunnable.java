package app.ui;

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.h0_2;
import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.SwitchPreferenceCompat;
import androidx.preference.TwoStatePreference;

import com.rentevan.addons.datatypes.settings.AddonEditTextPreference;
import com.rentevan.addons.datatypes.settings.AddonListPreference;
import com.rentevan.addons.datatypes.settings.AddonPreference;
import com.rentevan.addons.datatypes.settings.AddonSwitchPreference;
import com.rentevan.gui.addons.AddonSettingsActivity;
import com.rentevan.torrent.Torrent;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import app.addon.Addon;

import app.analytics.KeySerializer;

import app.cast.MediaClient;

import app.compat.RecreateCallbacks;
import app.compat.RecreateHelper;

import app.drag.DragHelper;

import app.exec.SerialExecutor;

import app.jobs.JobRunnable;

import app.list.PendingUpdater;
import app.list.SelectionState;

import app.metadata.UserData;

import app.player2.VlcEventHandler;
import app.player2.VlcMediaPlayer;
import app.player2.VlcPlayer2;

import app.resource.HandlerQueue;

import app.result.Result;
import app.result.ResultHolder;
import app.result.ResultListener;

import app.sheet.SettleTracker;

import app.storage.KeyMap;
import app.storage.MetadataStore;

import app.torrent.stream.TorrentStreamSession;

import app.sync.SyncWorker;

import app.textfield.ClearIconDelegate;
import app.textfield.DropdownIconDelegate;

import app.util.Checks;

import app.view.Callback;

import app.work.TaskPoster;

import db.ByteRange;

import java.lang.reflect.Method;
import java.util.AbstractSequentialList;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

/**
 * Runs one of several posted actions, chosen by {@code type}, on {@code target}.
 */
public final class ActionRunnable implements Runnable {
    /**
     * Each type has its own case in run(), and that case casts target to one class. A target of
     * any other class throws ClassCastException. A type with no case of its own (3, 19, 26 and up,
     * or a negative one) falls to the default branch and must carry a SyncWorker.
     */
    public final int type;
    public final Object target;

    public ActionRunnable(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void run() {
        switch (type) {
            case 0:
                ((BaseActivity) target).invalidateOptionsMenu();
                return;
            case 1:
                FullyDrawnExecutor executor = (FullyDrawnExecutor) target;
                Runnable runnable = executor.pendingRunnable;
                if (runnable != null) {
                    runnable.run();
                    executor.pendingRunnable = null;
                    return;
                }
                return;
            case 2:
                FullyDrawnTracker.report((FullyDrawnTracker) target);
                return;
            case 4:
                Activity activity = (Activity) target;
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    if (sdk >= 28) {
                        activity.recreate();
                        return;
                    }
                    // API 26/27 relaunch through the main thread instead of a plain recreate()
                    boolean relaunch = sdk == 26 || sdk == 27;
                    // On API 26 and 27 the reflective relaunch method is required. On other levels
                    // below 28 only one of the two stop methods has to be present. When these are
                    // missing, the code skips straight to the plain recreate() at the end.
                    Method method = RecreateHelper.relaunchMethod;
                    if ((!relaunch || method != null)
                            && (RecreateHelper.legacyStopMethod != null || RecreateHelper.stopMethod != null)) {
                        // Every break out of this block, and every swallowed throw below, ends at
                        // the plain recreate() after it. The activity is therefore always
                        // recreated one way or the other.
                        recreate: {
                            Object token;
                            Object mainThread;
                            Application application;
                            RecreateCallbacks callbacks;
                            try {
                                token = RecreateHelper.tokenField.get(activity);
                                if (token == null) {
                                    break recreate;
                                }
                                mainThread = RecreateHelper.mainThreadField.get(activity);
                                if (mainThread == null) {
                                    break recreate;
                                }
                                application = activity.getApplication();
                                callbacks = new RecreateCallbacks(activity);
                                // The callbacks are registered before either post below, so they
                                // are in place for the whole recreate.
                                application.registerActivityLifecycleCallbacks(callbacks);
                            } catch (Throwable ignored) {
                                break recreate;
                            }
                            Handler handler = RecreateHelper.mainHandler;
                            try {
                                // This is only queued on mainHandler here, so it runs after this
                                // method returns, not inline.
                                handler.post(new android.support.v4.media.g_2(callbacks, token, 3));
                                try {
                                    if (relaunch) {
                                        Boolean bool = Boolean.FALSE;
                                        // The nine arguments must match the parameter list of
                                        // relaunchMethod. If invoke throws, the finally still
                                        // queues the cleanup post, and then the catch falls
                                        // through to the plain recreate().
                                        method.invoke(mainThread, new Object[]{token, null, null, 0, bool, null, null, bool, bool});
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // This is posted in finally, so it is queued whether the
                                    // relaunch returned or threw.
                                    handler.post(new android.support.v4.media.g_2(application, callbacks, 4));
                                }
                                return;
                            } catch (Throwable ignored) {
                            }
                        }
                    }
                    activity.recreate();
                }
                return;
            case 5:
                View view = (View) target;
                ((InputMethodManager) view.getContext().getSystemService("input_method")).showSoftInput(view, 0);
                return;
            case 6:
                h0_2 processOwner = (h0_2) target;
                h0_2 instance = h0_2.G;
                // ON_PAUSE is sent only while z is 0, and that same step sets A. ON_STOP then
                // needs y at 0 and A set, so within one run a pause is always dispatched before a
                // stop.
                if (processOwner.z == 0) {
                    processOwner.A = true;
                    processOwner.D.f(Lifecycle.Event.ON_PAUSE);
                }
                if (processOwner.y == 0 && processOwner.A) {
                    processOwner.D.f(Lifecycle.Event.ON_STOP);
                    processOwner.B = true;
                    return;
                }
                return;
            case 7:
                ((PendingUpdater) target).runPending();
                return;
            case 8:
                ((SelectionState) target).pendingIndex = -1;
                return;
            case 9:
                deliverResult();
                return;
            case 10:
                syncAddonPreferences();
                return;
            case 11:
                VlcEventHandler vlcEventHandler = (VlcEventHandler) target;
                // The owner is told first. Then the player is detached from its media and listener
                // before release(), so no events reach a listener while it shuts down.
                vlcEventHandler.owner.onPlayerReleased();
                MediaPlayer mediaPlayer = vlcEventHandler.player;
                if (mediaPlayer != null) {
                    mediaPlayer.stop();
                    mediaPlayer.setMedia(null);
                    mediaPlayer.setEventListener(null);
                    mediaPlayer.release();
                }
                // cbMedia is held apart from the player and needs its own release().
                Media media = vlcEventHandler.cbMedia;
                if (media != null) {
                    media.release();
                }
                // Both fields are nulled after release. Running this again skips the native calls
                // and only notifies the owner.
                vlcEventHandler.player = null;
                vlcEventHandler.cbMedia = null;
                return;
            case 12:
                VlcMediaPlayer vlcMediaPlayer = (VlcMediaPlayer) target;
                MediaPlayer mediaPlayer2 = vlcMediaPlayer.mediaPlayer;
                if (mediaPlayer2 != null) {
                    mediaPlayer2.setMedia(null);
                }
                MediaPlayer mediaPlayer3 = vlcMediaPlayer.mediaPlayer;
                if (mediaPlayer3 != null) {
                    mediaPlayer3.release();
                }
                // Nulling these keeps a released player or LibVLC from being used again.
                vlcMediaPlayer.mediaPlayer = null;
                vlcMediaPlayer.libVlc = null;
                return;
            case 13:
                VlcPlayer2 vlcPlayer2 = (VlcPlayer2) target;
                MediaClient mediaClient = vlcPlayer2.controller.mediaClient;
                // This acts only when the client reports state 4; any other state leaves the
                // offset alone. Each run adds 1000, so three runs add 3000.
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
                ByteRange byteRange = TorrentStreamSession.WHOLE_FILE_BLOCK;
                Torrent torrent = torrentStreamSession.getTorrent();
                torrentStreamSession.listener.onTorrentReady(torrent);
                return;
            case 16:
                HandlerQueue handlerQueue = (HandlerQueue) target;
                handlerQueue.drain();
                return;
            case 17:
                TaskPoster taskPoster = (TaskPoster) target;
                // The work is handed to the poster's SerialExecutor as a JobRunnable, not run on
                // this thread.
                JobRunnable job = new JobRunnable(9, taskPoster);
                ((SerialExecutor) taskPoster.executor).execute(job);
                return;
            case 18:
                ((CarouselLayoutManager) target).o0();
                return;
            case 20:
                SettleTracker tracker = (SettleTracker) target;
                // The flag is cleared first, so it is false on every path out of this case,
                // including while settleTo runs.
                tracker.settlePosted = false;
                DragHelper dragHelper = ((SideSheetBehavior) tracker.behavior).i;
                // Once there is no drag helper or it has stopped settling, x() is applied only
                // when h equals 2. While it is still settling, settleTo is called again with the
                // same target state.
                if (dragHelper == null || !dragHelper.continueSettling()) {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) tracker.behavior;
                    if (sideSheetBehavior.h == 2) {
                        sideSheetBehavior.x(tracker.targetState);
                        return;
                    }
                    return;
                }
                tracker.settleTo(tracker.targetState);
                return;
            case 21:
                ((ClearIconDelegate) target).animateIcon(true);
                return;
            case 22:
                DropdownIconDelegate dropdownDelegate = (DropdownIconDelegate) target;
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(isPopupShowing);
                // popupDirty mirrors the popup state that the icon was just set from.
                dropdownDelegate.popupDirty = isPopupShowing;
                return;
            case 23:
                ((TextInputLayout) target).B.requestLayout();
                return;
            case 24:
                UserData userData = (UserData) target;
                boolean changed = false;
                String userId = null;
                // The mark is read and cleared under one lock on userIdRef, so each marked value
                // is taken once. The store write happens after the lock is released.
                synchronized (userData.userIdRef) {
                    if (((AtomicMarkableReference) userData.userIdRef).isMarked()) {
                        userId = (String) ((AtomicMarkableReference) userData.userIdRef).getReference();
                        ((AtomicMarkableReference) userData.userIdRef).set(userId, false);
                        changed = true;
                    }
                }
                if (changed) {
                    ((MetadataStore) userData.store).writeUserId((String) userData.sessionId, userId);
                    return;
                }
                return;
            case 25:
                KeySerializer keySerializer = (KeySerializer) target;
                ((AtomicReference) keySerializer.pendingTask).set(null);
                Map keys = null;
                synchronized (keySerializer) {
                    if (((AtomicMarkableReference) keySerializer.keys).isMarked()) {
                        // The snapshot is copied under the lock and written outside it. An
                        // unmarked map leads to no write at all.
                        keys = ((KeyMap) ((AtomicMarkableReference) keySerializer.keys).getReference()).snapshot();
                        ((AtomicMarkableReference) keySerializer.keys).set(((KeyMap) ((AtomicMarkableReference) keySerializer.keys).getReference()), false);
                    }
                }
                if (keys != null) {
                    UserData metadataOwner = (UserData) keySerializer.owner;
                    ((MetadataStore) metadataOwner.store).writeKeys((String) metadataOwner.sessionId, keys, keySerializer.internal);
                    return;
                }
                return;
            default:
                SyncWorker syncWorker = (SyncWorker) target;
                Object lock = SyncWorker.lock;
                syncWorker.schedule(false);
                return;
        }
    }

    /**
     * A non-null value goes to every listener. A null value is passed on as a failure, even when
     * error is also null. A null result does nothing.
     */
    private void deliverResult() {
        ResultHolder resultHolder = (ResultHolder) target;
        Result result = resultHolder.result;
        if (result != null) {
            Object obj = result.value;
            if (obj != null) {
                synchronized (resultHolder) {
                    // The loop runs over a copy, so a listener that adds or removes listeners
                    // inside onResult does not break the iteration. Listeners are called while the
                    // holder's lock is held.
                    Iterator it = new ArrayList(resultHolder.listeners).iterator();
                    while (it.hasNext()) {
                        ((ResultListener) it.next()).onResult(obj);
                    }
                }
                return;
            }
            resultHolder.notifyFailure(result.error);
        }
    }

    /**
     * This copies each addon preference onto the Preference with the same key; keys with no match
     * are skipped. It then removes the progress layout once the addon's task queue is empty.
     */
    private void syncAddonPreferences() {
        AddonSettingsActivity.SettingsFragment settingsFragment = (AddonSettingsActivity.SettingsFragment) target;
        AbstractSequentialList list = settingsFragment.screen;
        if (list != null) {
            for (AddonPreference addonPreference : (AbstractSequentialList<AddonPreference>) list) {
                Preference preference = settingsFragment.v0.h.A(addonPreference.getKey());
                if (preference != null) {
                    String title = addonPreference.getTitle();
                    // The title is compared first, so h() is called only when it really changes.
                    if (!TextUtils.equals(title, preference.F)) {
                        preference.F = title;
                        preference.h();
                    }
                    preference.v(addonPreference.getSummary());
                    preference.S = addonPreference.getDefaultValue();
                    boolean isEnabled = addonPreference.isEnabled();
                    if (preference.N != isEnabled) {
                        preference.N = isEnabled;
                        preference.i(preference.w());
                        preference.h();
                    }
                    if (addonPreference instanceof AddonSwitchPreference) {
                        // These casts assume the Preference with this key is the matching widget
                        // type. Any other type throws ClassCastException.
                        TwoStatePreference switchPreference = (SwitchPreferenceCompat) preference;
                        AddonSwitchPreference addonSwitchPreference = (AddonSwitchPreference) addonPreference;
                        // A null checked value leaves the switch as it is. Otherwise the switch is
                        // only set when the value differs.
                        if (!(addonSwitchPreference.isChecked() == null || Checks.areEqual(addonSwitchPreference.isChecked(), Boolean.valueOf(switchPreference.m0)))) {
                            Boolean isChecked = addonSwitchPreference.isChecked();
                            switchPreference.z(isChecked != null ? isChecked.booleanValue() : false);
                        }
                    } else if (addonPreference instanceof AddonEditTextPreference) {
                        EditTextPreference editTextPreference = (EditTextPreference) preference;
                        AddonEditTextPreference addonEditTextPreference = (AddonEditTextPreference) addonPreference;
                        if (!(addonEditTextPreference.getText() == null || Checks.areEqual(addonEditTextPreference.getText(), editTextPreference.s0))) {
                            editTextPreference.z(addonEditTextPreference.getText());
                        }
                        String inputType = addonEditTextPreference.getInputType();
                        Callback callback;
                        // A null input type throws NullPointerException from this string switch.
                        // Any unrecognized type gets Callback(13).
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
                        editTextPreference.t0 = callback;
                    } else if (addonPreference instanceof AddonListPreference) {
                        ListPreference listPreference = (ListPreference) preference;
                        AddonListPreference addonListPreference = (AddonListPreference) addonPreference;
                        // Entries and values are replaced on every run, before C() is called, so
                        // the value is applied against the new lists.
                        listPreference.B((CharSequence[]) addonListPreference.getEntryTexts());
                        listPreference.t0 = (CharSequence[]) addonListPreference.getEntryValues();
                        if (!(addonListPreference.getValue() == null || Checks.areEqual(addonListPreference.getValue(), listPreference.u0))) {
                            listPreference.C(addonListPreference.getValue());
                        }
                    }
                }
            }
        }
        Addon addon = settingsFragment.addon;
        if (addon != null) {
            boolean isEmpty;
            // The queue is read under the addon's own lock.
            synchronized (addon) {
                isEmpty = addon.taskQueue.isEmpty();
            }
            // progressShown is cleared even when the layout or container is null, so removal is
            // attempted at most once.
            if (isEmpty && settingsFragment.progressShown) {
                FrameLayout layout = settingsFragment.progressLayout;
                if (layout != null) {
                    ViewGroup viewGroup = settingsFragment.container;
                    if (viewGroup != null) {
                        viewGroup.removeView(layout);
                    }
                }
                settingsFragment.progressShown = false;
            }
        }
    }
}
