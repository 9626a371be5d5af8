// Library branches of the merged dispatcher DispatchRunnable, moved out of the build as they are; the app's
// branches build in DispatchRunnable.java. See README.

            case 0: {
                // The guard is released in finally, so it is freed even when the runnable throws.
                // The getClass() call fails on a null guard before the runnable runs.
                TaskGuard guard = (TaskGuard) target;
                Runnable runnable = (Runnable) argument;

                guard.getClass();

                try {
                    runnable.run();
                } finally {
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

                // Kind 3 logs the location and then rethrows the violation, so this kind never
                // returns normally.
                Log.e("FragmentStrictMode", "Policy violation with PENALTY_DEATH in " + location, violation);

                throw violation;
            }

            case 7: {
                FileLoader loader = (FileLoader) target;
                Producer fn = (Producer) argument;

                // The scheduled task is cleared first. produce then runs only when no load is in
                // progress, so an active load suppresses it.
                loader.scheduledTask = null;

                if (loader.currentLoad == null) {
                    fn.produce();
                }

                return;
            }

            case 13:
                NativeResource.finishRelease((NativeResource) target, (Producer) argument);
                return;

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

                // Priority and policy are applied to the current thread before the runnable
                // starts, so it runs under both. A null policy leaves the thread's existing policy
                // in place.
                android.os.Process.setThreadPriority(config.priority);

                StrictMode.ThreadPolicy policy = config.policy;

                if (policy != null) {
                    StrictMode.setThreadPolicy(policy);
                }

                runnable.run();
                return;
            }

            case 20: {
                Callable callable = (Callable) target;
                Delegate delegate = (Delegate) argument;

                // Either the result or any Exception from call goes to the same ResultHolder, so
                // nothing is thrown to the caller. Errors are not caught.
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

                // The timestamp is in whole seconds, truncated: 12,345 ms becomes 12.
                long j = 1000;
                long timestamp = System.currentTimeMillis() / j;

                final CrashSession session = reporter.session;

                // An active session skips persisting entirely, and so does a missing session id at
                // the next check.
                if (session != null && session.activeFlag.get()) {
                    return;
                }
    
                final String currentSessionId = reporter.currentSessionId();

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
                // The event is persisted as type "error" and not marked high priority.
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

                // The key is sanitized with a limit of 1024 before it is compared.
                String sanitizedKey = Sanitizer.sanitizeString(1024, key);
                AtomicMarkableReference ref = (AtomicMarkableReference) m.currentKey;

                // Comparing and setting happen under the reference's lock. An equal key, including
                // null against null, returns without marking or queuing. Otherwise the key is
                // stored with its mark set, and the follow-up task is submitted after the lock is
                // released.
                synchronized (ref) {
                    String currentKey = (String) ((AtomicMarkableReference) m.currentKey).getReference();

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

            default: {
                ForcedSend forced = (ForcedSend) target;
                CountDownLatch l = (CountDownLatch) argument;
                
                forced.getClass();

                try {
                    final TransportImpl transport = forced.transport;
                    // The event is scheduled at HIGHEST priority with 1 as the second argument.
                    // Any Exception is swallowed, so countDown still runs and any waiting thread
                    // is released.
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

                l.countDown();
                return;
            }

import android.app.job.JobParameters;
import android.graphics.Typeface;
import android.os.StrictMode;
import android.util.Log;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import app.actionbar.ActionBarController;
import app.concurrent.ResultHolder;
import app.concurrent.ThreadConfig;
import app.crash.CrashReporter;
import app.crash.CrashSession;
import app.crash.queue.DispatchQueue;
import app.crash.report.ReportManager;
import app.crash.util.EventWriter;
import app.fileload.FileLoader;
import app.fragment.Violation;
import app.log.LogUtil;
import app.priority.Priority;
import app.resource.NativeResource;
import app.send.ForcedSend;
import app.transport.TransportEvent;
import app.transport.TransportImpl;
import app.transport.TransportRuntime;
import app.ui.ActionRunnable;
import consent.Delegate;
import java.util.concurrent.Callable;
import java.util.concurrent.CountDownLatch;

    /**
     * The once-only check happens before locking. Under the lock the visitor is taken and cleared
     * and the result stored. The visitor is then called outside the lock, and any later call
     * throws.
     */
    private final void provideResult() {
        OnceProvider holder = (OnceProvider) target;
        Element element = (Element) argument;
        
        if (holder.result != OnceProvider.UNSET) {
            throw new IllegalStateException("provide() can be called only once.");
        }

        final Visitor visitor;

        synchronized (holder) {
            visitor = holder.visitor;
            holder.visitor = null;
            holder.result = element;
        }

        visitor.accept(element);
    }

    private final void addToSet() {
        SetHolder holder = (SetHolder) target;
        Element element = (Element) argument;
        Object value = element;

        // Both the choice of set and the add happen under the holder's lock, so a concurrent
        // change of active cannot split them. Duplicates follow the set's own rules.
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

    /**
     * The map is merged into the object held by state.reference. That same object is then set back
     * with its mark true, which flags the change. flush runs only after the lock is released.
     */
    private final void replaceMapValue() {
        CrashContext context = (CrashContext) target;
        Map map = (Map) argument;

        ConcurrentState state = context.reporter.manager.state;

        synchronized (state) {
            ((Sanitizer) ((AtomicMarkableReference) state.reference).getReference()).merge(map);

            Object o = state.reference;
            ((AtomicMarkableReference) o).set((Sanitizer) ((AtomicMarkableReference) o).getReference(), true);
        }
        
        state.flush();
    }

import app.analytics.ConcurrentState;
import app.crash.CrashContext;
import app.crash.util.Sanitizer;
import app.util.OnceProvider;
import app.util.SetHolder;
import visitor.Element;
import visitor.Visitor;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicMarkableReference;
