package app.tasks;

import android.app.job.JobParameters;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.StrictMode;
import android.text.TextUtils;
import android.util.Log;
import android.widget.TextView;

import androidx.preference.EditTextPreference;
import androidx.preference.ListPreference;
import androidx.preference.Preference;
import androidx.preference.PreferenceScreen;
import androidx.preference.SwitchPreferenceCompat;

import com.rentevan.R;
import com.rentevan.addons.datatypes.settings.AddonEditTextPreference;
import com.rentevan.addons.datatypes.settings.AddonListPreference;
import com.rentevan.addons.datatypes.settings.AddonPreference;
import com.rentevan.addons.datatypes.settings.AddonSettingsScreen;
import com.rentevan.addons.datatypes.settings.AddonSwitchPreference;
import com.rentevan.gui.addons.AddonSettingsActivity;
import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.torrent.Torrent;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import com.google.android.gms.cast.MediaInfo;

import app.ads.LoadRequest;
import app.ads.Metadata;
import app.actionbar.ActionBarController;
import app.addon.Addon;
import app.addon.AddonCallTask;
import app.analytics.ConcurrentState;
import app.cast.ListenerEntry;
import app.cast.LoadTask;
import app.cast.MediaClient;
import app.cast.TimeoutTask;
import app.cast2.CastConnector;
import app.concurrent.ResultHolder;
import app.concurrent.ThreadConfig;
import app.crash.CrashContext;
import app.crash.CrashReporter;
import app.crash.CrashSession;
import app.crash.queue.DispatchQueue;
import app.crash.report.ReportManager;
import app.crash.util.EventWriter;
import app.crash.util.Sanitizer;
import app.fileload.FileLoader;
import app.fragment.Violation;
import app.log.LogUtil;
import app.player2.CommonPlayer;
import app.playback.BasePlaybackService;
import app.playback.PlaybackState;
import app.priority.Priority;
import app.resource.NativeResource;
import app.resource.SubtitleSerializer;
import app.send.ForcedSend;
import app.torrent.stream.TorrentState;
import app.torrent.stream.TorrentStreamSession;
import app.transport.Checks;
import app.transport.TransportEvent;
import app.transport.TransportImpl;
import app.transport.TransportRuntime;
import app.ui.ActionRunnable;
import app.util.OnceProvider;
import app.util.SetHolder;
import consent.Delegate;
import functional.Producer;
import visitor.Element;
import visitor.Visitor;

import java.io.File;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicMarkableReference;

import org.json.JSONObject;

/**
 * Runnable that performs one of several small tasks, selected by {@code kind},
 * on the given target and argument.
 */
public final class DispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public DispatchRunnable(Object target, int kind, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    /**
     * Throws on a second call, but the check runs outside the lock, so two threads calling at once
     * can both pass it.
     */
    private final void provideResult() {
        OnceProvider holder = (OnceProvider) target;
        Element element = (Element) argument;
        
        if (holder.result != OnceProvider.UNSET) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        final Visitor visitor;

        // Swapping out the visitor and storing the result under one lock lets another thread see
        // either the old visitor or the stored result, never a mix of the two.
        synchronized (holder) {
            visitor = holder.visitor;
            holder.visitor = null;
            holder.result = element;
        }

        // The visitor runs after the lock is released, so a visitor that calls back into the
        // holder cannot deadlock on it.
        visitor.accept(element);
    }

    private final void addToSet() {
        SetHolder holder = (SetHolder) target;
        Element element = (Element) argument;
        Object value = element;

        // The holder's lock covers both choosing the set and adding to it, so a switch of the
        // active set cannot slip between the two.
        synchronized (holder) {
            Set set;

            // Without an active set the element itself is queued; otherwise its resolved value is added.
            if (holder.active == null) {
                set = holder.pending;
            } else {
                set = holder.active;
                value = element.get();
            }

            set.add(value);
        }
    }

    private final void replaceMapValue() {
        CrashContext context = (CrashContext) target;
        Map map = (Map) argument;

        ConcurrentState state = context.reporter.manager.state;

        // The merge and setting the mark to true happen under the state's lock, so a flush never
        // sees merged values that are still unmarked.
        synchronized (state) {
            ((Sanitizer) ((AtomicMarkableReference) state.reference).getReference()).merge(map);

            Object o = state.reference;
            ((AtomicMarkableReference) o).set((Sanitizer) ((AtomicMarkableReference) o).getReference(), true);
        }
        
        // The flush runs after the lock is released.
        state.flush();
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0: {
                TaskGuard guard = (TaskGuard) target;
                Runnable runnable = (Runnable) argument;

                // Fails with NullPointerException on a null guard before the runnable starts, so
                // the release below is never reached with a null guard.
                guard.getClass();

                try {
                    runnable.run();
                } finally {
                    // Runs in finally, so the guard is released even when the runnable throws.
                    guard.release();
                }

                return;
            }

            case 1: {
                ActionBarController c = (ActionBarController) target;
                Typeface tf = (Typeface)argument;
                c.applyTypeface(tf);
                return;
            }

            case 3: {
                String location = (String) target;
                Violation violation = (Violation) argument;

                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + location, violation);

                // The violation is logged and then rethrown, so the thread running this task ends
                // with it.
                throw violation;
            }

            case 4: {
                AddonSettingsActivity.SettingsFragment fragment = (AddonSettingsActivity.SettingsFragment) target;
                AddonSettingsScreen settings = (AddonSettingsScreen) argument;

                // Returns without changing the fragment when hostView is null.
                if (fragment.hostView == null) {
                    return;
                }

                Context context = fragment.hostState.context;

                fragment.screen = settings;

                PreferenceScreen screen = new PreferenceScreen(context, null);
                screen.k(fragment.hostState);
                
                Iterator i = settings.iterator();

                while (i.hasNext()) {
                    AddonPreference p = (AddonPreference)i.next();
                    Preference widget = null;

                    if (p instanceof AddonSwitchPreference) {
                        widget = new SwitchPreferenceCompat(context);
                    } else if (p instanceof AddonEditTextPreference) {
                        widget = new EditTextPreference(context);
                    } else if (p instanceof AddonListPreference) {
                        widget = new ListPreference(context, null);
                    }
                    
                    // Settings of any other type get no widget and are skipped entirely, with no
                    // restore and no addon call.
                    if (widget != null) {
                        widget.J = p.getKey();

                        if (widget.P && TextUtils.isEmpty(widget.J)) {
                            if (TextUtils.isEmpty(widget.J)) {
                                throw new IllegalStateException("Preference does not have a key assigned.");
                            }

                            widget.P = true;
                        }

                        fragment.restorePreferenceValue(p);
                        screen.z(widget);

                        Addon addon = fragment.addon;

                        // Each added setting queues its own AddonCallTask for its key, so an addon
                        // gets one call per shown setting.
                        if (addon != null) {
                            String key = p.getKey();
                            addon.enqueue(new AddonCallTask(addon, settings, key, fragment));
                        }
                    }
                }

                fragment.applyScreen(screen);
                return;
            }

            case 5: {
                BasePlaybackService s = (BasePlaybackService) target;
                PlayerActivity a = (PlayerActivity) argument;

                try {
                    // The warning is shown only while the service is fetching. Any failure,
                    // including a status view that is not set up, leaves the text unchanged.
                    if (s.status == PlaybackState.Fetching) {
                        TextView st = a.statusText;

                        if (st == null) {
                            // status view not set up yet; the exception is swallowed below
                            throw null;
                        }

                        String format = String.format("%s\n%s", Arrays.copyOf(new Object[] {
                            s.getStatusText(), a.getString(R.string.dead_torrent_warning),
                        }, 2));

                        st.setText(format);
                    }
                } catch (Exception ignored) {}
                return;
            }

            case 6:
                ((BasePlaybackService) target).addSubtitleFile((File)argument);
                return;

            case 7: {
                FileLoader loader = (FileLoader) target;
                Producer fn = (Producer) argument;

                // Cleared first so a new task can be scheduled even when the load below is
                // skipped.
                loader.scheduledTask = null;

                // The producer runs only when no load is in progress.
                if (loader.currentLoad == null) {
                    fn.produce();
                }

                return;
            }

            case 8: {
                CastConnector connector = (CastConnector) target;
                String uri = (String) argument;

                CommonPlayer player = connector.player;
                JSONObject customData;

                // With no player, customJson is null and the media goes out without custom data.
                if (player != null) {
                    customData = player.toJson();
                } else {
                    customData = null;
                }

                Metadata metadata = new Metadata(1);
                String title = connector.getTitle();
                Metadata.checkType(1, "com.google.android.gms.cast.metadata.TITLE");
                metadata.bundle.putString("com.google.android.gms.cast.metadata.TITLE", title);

                String customJson = customData != null ? customData.toString() : null;
                MediaInfo info = new MediaInfo(uri, 1, "videos/mp4", metadata, -1L, null, null, customJson, null, null,
                        null, null, -1L, null, null, null, null);
                LoadRequest request = new LoadRequest(info, null, Boolean.TRUE, -1L, 1.0, null, null, null, null, null,
                        null, 0L);

                MediaClient client = connector.client;

                // The connector is removed first and then added again below at the 1000 ms
                // interval.
                if (client != null) {
                    client.removeListener(connector);
                }

                MediaClient client1 = connector.client;

                if (client1 != null) {
                    Checks.checkMainThread("Must be called from the main thread.");
                    ConcurrentHashMap entries = client1.listenerEntries;

                    // A connector already listed is not added a second time.
                    if (!entries.containsKey(connector)) {
                        ConcurrentHashMap byInterval = client1.entriesByInterval;
                        Long interval = 1000L;
                        ListenerEntry entry = (ListenerEntry) byInterval.get(interval);

                        // One ListenerEntry is shared by all listeners with the same interval and
                        // is created on first use.
                        if (entry == null) {
                            entry = new ListenerEntry(client1);
                            byInterval.put(interval, entry);
                        }

                        entry.listeners.add(connector);
                        entries.put(connector, entry);

                        // restart the progress timer of this interval group while playing
                        if (client1.isPlaying()) {
                            MediaClient owner = entry.client;
                            Handler handler = owner.handler;
                            TimeoutTask task = entry.timeoutTask;
                            handler.removeCallbacks(task);
                            entry.active = true;
                            owner.handler.postDelayed(task, entry.interval);
                        }
                    }
                }

                MediaClient client2 = connector.client;

                if (client2 != null) {
                    Checks.checkMainThread("Must be called from the main thread.");

                    // With no session, no load is sent and only the not-connected result is
                    // produced.
                    if (!client2.hasSession()) {
                        MediaClient.notConnectedResult();
                    } else {
                        MediaClient.runTask(new LoadTask(client2, request, 1));
                    }
                }

                return;
            }

            case 9: {
                Torrent.runError((Torrent) target, (String) argument);
                return;
            }

            case 10: {
                Torrent.runStateChanged((Torrent) target, (TorrentState) argument);
                return;
            }

            case 11: {
                Torrent.runUpdatePieceState((Torrent) target, (List) argument);
                return;
            }

            case 12: {
                List completedPieces = (List) target;
                TorrentStreamSession tss = (TorrentStreamSession) argument;

                Iterator pieceIterator = completedPieces.iterator();

                while (pieceIterator.hasNext()) {
                    int i = ((Number) pieceIterator.next()).intValue();
                    // The torrent is fetched again for every piece, and each list element must be
                    // a Number.
                    Torrent t = tss.getTorrent();
                    tss.listener.onPieceCompleted(i, t);
                }

                return;
            }

            case 13:
                NativeResource.finishRelease((NativeResource) target, (Producer) argument);
                return;

            case 14: {
                SubtitleSerializer serializer = (SubtitleSerializer) target;
                Producer fn = (Producer) argument;

                long currentTimeMillis = System.currentTimeMillis();

                // run at most once per interval
                if (currentTimeMillis - serializer.lastRun >= serializer.minInterval) {
                    fn.produce();
                    // Updated only after the producer returns, so a producer that throws leaves
                    // lastRun unchanged and the next call tries again.
                    serializer.lastRun = currentTimeMillis;
                }

                return;
            }

            case 15:
                ((JobInfoSchedulerService) target).jobFinished((JobParameters) argument, false);
                return;

            case 16:
                provideResult();
                return;

            case 17:
                addToSet();
                return;

            case 19: {
                ThreadConfig config = (ThreadConfig) target;
                Runnable runnable = (Runnable) argument;

                // The priority and policy are set on the calling thread and stay in effect after
                // the runnable returns.
                android.os.Process.setThreadPriority(config.priority);

                StrictMode.ThreadPolicy policy = config.policy;

                // With no policy, the thread keeps whatever StrictMode policy it already had.
                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }

                runnable.run();
                return;
            }

            case 20: {
                Callable callable = (Callable) target;
                Delegate delegate = (Delegate) argument;

                // Only Exception is routed to setException. An Error from call() propagates out of
                // run().
                try {
                    Object res = callable.call();
                    ((ResultHolder) delegate.source).setResult(res);
                } catch (Exception e) {
                    ((ResultHolder) delegate.source).setException(e);
                }

                return;
            }

            case 21: {
                CrashReporter reporter = (CrashReporter) target;
                String property = (String) argument;

                reporter.updateValue(property, Boolean.FALSE);
                return;
            }

            case 22: {
                CrashContext context = (CrashContext) target;
                Throwable t = (Throwable) argument;

                CrashReporter reporter = context.reporter;
                Thread thread = Thread.currentThread();
                reporter.getClass();

                long j = 1000;
                // The timestamp is in whole seconds. For example, 12345 ms gives 12.
                long timestamp = System.currentTimeMillis() / j;

                final CrashSession session = reporter.session;

                // While the session's active flag is set, the non-fatal event is dropped without
                // logging.
                if (session != null && session.activeFlag.get()) {
                    return;
                }
    
                final String currentSessionId = reporter.currentSessionId();

                // With no open session, the event is dropped after a warning.
                if (currentSessionId == null) {
                    Log.w("FirebaseCrashlytics", "Tried to write a non-fatal exception while no session was open.", null);
                    return;
                }

                ReportManager m = reporter.eventManager;
                m.getClass();
                if (Log.isLoggable("FirebaseCrashlytics", 2)) {
                    Log.v("FirebaseCrashlytics", "Persisting non-fatal event for session ".concat(currentSessionId), null);
                }
                final boolean isHighPriority = false;
                m.persistEvent(t, thread, currentSessionId, "error", timestamp, isHighPriority);
                return;
            }

            case 23:
                replaceMapValue();
                return;

            case 24: {
                CrashContext context = (CrashContext) target;
                String key = (String) argument;

                ReportManager m = context.reporter.manager;
                m.getClass();

                String sanitizedKey = Sanitizer.sanitizeString(1024, key);
                AtomicMarkableReference ref = (AtomicMarkableReference) m.currentKey;

                // Comparing and setting the key share the reference's lock, so two concurrent
                // updates cannot both see the old key.
                synchronized (ref) {
                    String currentKey = (String) ((AtomicMarkableReference) m.currentKey).getReference();

                    // An unchanged key returns early, with no mark set and no write queued. Two
                    // nulls count as equal.
                    if (sanitizedKey == null ? currentKey == null : sanitizedKey.equals(currentKey)) {
                        return;
                    }

                    ((AtomicMarkableReference) m.currentKey).set(sanitizedKey, true);
                }

                ((DispatchQueue) m.queue).executor.submit(new ActionRunnable(24, m));
                return;
            }

            case 25: {
                ReportManager manager = (ReportManager) target;
                List list = (List) argument;

                ((EventWriter) manager.writer).persist((String) manager.key, list);
                return;
            }

            // Every kind without its own case ends here, so its target must be a ForcedSend and
            // its argument a CountDownLatch.
            default: {
                ForcedSend forced = (ForcedSend) target;
                CountDownLatch l = (CountDownLatch) argument;
                
                forced.getClass();

                try {
                    final TransportImpl transport = forced.transport;
                    final Priority priority = Priority.HIGHEST;

                    if (transport instanceof TransportImpl) {
                        TransportEvent event = transport.factory.newEvent(priority);
                        TransportRuntime.get().scheduler.schedule(event, 1);
                    } else {
                        String tag = LogUtil.makeTag("ForcedSender");
                        if (Log.isLoggable(tag, 5)) {
                            final Object[] args = { transport };
                            Log.w(tag, String.format("Expected instance of `TransportImpl`, got `%s`.", args));
                        }
                    }
                } catch (Exception e) {
                }

                // Exceptions above are swallowed, so the latch is counted down even when
                // scheduling fails. An Error would skip this.
                l.countDown();
                return;
            }
        }
    }
}
