// Library branches of the merged dispatcher ActionRunnable, moved out of the build as they are; the app's
// branches build in ActionRunnable.java. See README.

            case 0:
                ((BaseActivity) target).invalidateOptionsMenu();
                /**
                 * Every branch ends in return, so no case falls through into the next one, and the
                 * default branch takes every kind not listed here.
                 */
                return;
            case 1:
                FullyDrawnExecutor executor = (FullyDrawnExecutor) target;
                /**
                 * The pending runnable is cleared only after run() returns, so it runs at most
                 * once when it completes, and a null field means there is nothing to do.
                 */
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
                /**
                 * A finishing activity is left alone; none of the recreate paths below run for it.
                 */
                if (!activity.isFinishing()) {
                    int sdk = Build.VERSION.SDK_INT;
                    // From API 28 on, the plain recreate() is used with no reflection.
                    if (sdk >= 28) {
                        activity.recreate();
                        return;
                    }
                    // API 26/27 relaunch through the main thread instead of a plain recreate()
                    boolean relaunch = sdk == 26 || sdk == 27;
                    Method method = RecreateHelper.relaunchMethod;
                    // The helper path needs the relaunch method on API 26/27 and, on every level,
                    // at least one of the two stop methods; without them control drops to the
                    // plain recreate() at the end.
                    if ((!relaunch || method != null)
                            && (RecreateHelper.legacyStopMethod != null || RecreateHelper.stopMethod != null)) {
                        recreate: {
                            Object token;
                            Object mainThread;
                            Application application;
                            RecreateCallbacks callbacks;
                            // The token and main-thread object are read reflectively, and the
                            // callbacks are registered before anything is posted. A null from
                            // either read, or any throwable, leaves the labeled block and falls
                            // back to the plain recreate().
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
                                application.registerActivityLifecycleCallbacks(callbacks);
                            } catch (Throwable ignored) {
                                break recreate;
                            }
                            Handler handler = RecreateHelper.mainHandler;
                            try {
                                // A g_2 of kind 3 carrying the callbacks and token is queued on
                                // the main handler before the recreate starts.
                                handler.post(new android.support.v4.media.g_2(callbacks, token, 3));
                                try {
                                    // On API 26/27 the relaunch method is invoked on the
                                    // main-thread object with the token; on other levels below 28,
                                    // recreate() runs while the callbacks are registered.
                                    if (relaunch) {
                                        Boolean bool = Boolean.FALSE;
                                        method.invoke(mainThread, new Object[]{token, null, null, 0, bool, null, null, bool, bool});
                                    } else {
                                        activity.recreate();
                                    }
                                } finally {
                                    // Posting from finally queues the kind 4 g_2 with the
                                    // application and callbacks even when the invoke or recreate()
                                    // throws.
                                    handler.post(new android.support.v4.media.g_2(application, callbacks, 4));
                                }
                                // Returning here skips the fallback. Any throwable from posting or
                                // invoking is swallowed, so control reaches the plain recreate()
                                // below.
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
                /**
                 * The ON_STOP step below also needs A, which is set in this branch or an earlier
                 * run, so D is never sent ON_STOP before ON_PAUSE.
                 */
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
            case 17:
                TaskPoster taskPoster = (TaskPoster) target;
                /**
                 * The poster is wrapped as a kind 9 JobRunnable and queued on its executor rather
                 * than run on this thread.
                 */
                JobRunnable job = new JobRunnable(9, taskPoster);
                ((SerialExecutor) taskPoster.executor).execute(job);
                return;
            case 18:
                ((CarouselLayoutManager) target).o0();
                return;
            case 20:
                SettleTracker tracker = (SettleTracker) target;
                /**
                 * The posted flag is cleared first, so a settle can be posted again from this run
                 * or a later one.
                 */
                tracker.settlePosted = false;
                DragHelper dragHelper = ((SideSheetBehavior) tracker.behavior).i;
                /**
                 * When there is no drag helper or it has finished settling, the sheet is moved to
                 * the target state only if its h field is 2; otherwise another settle step is
                 * posted for the same target.
                 */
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
                /**
                 * The icon's checked state and popupDirty both follow the popup, e.g. a showing
                 * popup yields a checked icon and popupDirty true.
                 */
                boolean isPopupShowing = dropdownDelegate.autoCompleteView.isPopupShowing();
                dropdownDelegate.setIconChecked(isPopupShowing);
                dropdownDelegate.popupDirty = isPopupShowing;
                return;
            case 23:
                ((TextInputLayout) target).B.requestLayout();
                return;
            case 24:
                UserData userData = (UserData) target;
                boolean changed = false;
                String userId = null;
                /**
                 * The mark works as a dirty flag: reading the id and clearing the mark under one
                 * lock makes each change get written once. Example: marked with "u1" gives one
                 * write of "u1", and a second run finds it unmarked and writes nothing.
                 */
                synchronized (userData.userIdRef) {
                    if (((AtomicMarkableReference) userData.userIdRef).isMarked()) {
                        userId = (String) ((AtomicMarkableReference) userData.userIdRef).getReference();
                        ((AtomicMarkableReference) userData.userIdRef).set(userId, false);
                        changed = true;
                    }
                }
                /**
                 * The write to the store happens outside the lock, so other threads can mark a new
                 * id while it runs.
                 */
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
                    // The snapshot is taken and the mark cleared together under the serializer's
                    // lock; the same KeyMap stays in the reference.
                    if (((AtomicMarkableReference) keySerializer.keys).isMarked()) {
                        keys = ((KeyMap) ((AtomicMarkableReference) keySerializer.keys).getReference()).snapshot();
                        ((AtomicMarkableReference) keySerializer.keys).set(((KeyMap) ((AtomicMarkableReference) keySerializer.keys).getReference()), false);
                    }
                }
                /**
                 * Only a marked map produces a write; the internal flag picks which key set the
                 * store receives.
                 */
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

import android.app.Activity;
import android.app.Application;
import android.os.Build;
import android.os.Handler;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.h0_2;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;
import app.analytics.KeySerializer;
import app.compat.RecreateCallbacks;
import app.compat.RecreateHelper;
import app.drag.DragHelper;
import app.exec.SerialExecutor;
import app.jobs.JobRunnable;
import app.list.PendingUpdater;
import app.list.SelectionState;
import app.metadata.UserData;
import app.sheet.SettleTracker;
import app.storage.KeyMap;
import app.storage.MetadataStore;
import app.sync.SyncWorker;
import app.textfield.ClearIconDelegate;
import app.textfield.DropdownIconDelegate;
import app.work.TaskPoster;
import java.lang.reflect.Method;
import java.util.Map;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

    /**
     * The target's result goes to its listeners when it has a value, and to notifyFailure with the
     * stored error when the value is null; a null result does nothing.
     */
    private void deliverResult() {
        ResultHolder resultHolder = (ResultHolder) target;
        Result result = resultHolder.result;
        if (result != null) {
            Object obj = result.value;
            if (obj != null) {
                synchronized (resultHolder) {
                    // Iterating a copy of the listener list means a listener that adds or removes
                    // listeners from onResult does not disturb this loop.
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

import app.result.Result;
import app.result.ResultHolder;
import app.result.ResultListener;
import java.util.ArrayList;
import java.util.Iterator;
