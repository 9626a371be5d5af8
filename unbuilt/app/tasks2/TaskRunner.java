/*
 * Runs one of fifteen unrelated jobs chosen by kind, each branch casting the shared target to the
 * type it needs, so a target of the wrong type for its kind fails with a ClassCastException when
 * run. Instances are built with an explicit kind, except through the AddonsAdapter constructor,
 * which fixes kind 3. The branches cover aborting a ready ad host, stopping a remote display
 * service whose local service never started, expiring a stored app set ID, failing consent checks
 * on timeout, uploading a feature usage report, starting the ad consent flow, timing out a wrapped
 * future, background analytics work, trigger registration, bottom sheet settling, an end-icon
 * click and a due refresh task.
 */
package app.tasks2;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.google.android.gms.cast.tv.internal.CastTvHostService;
import com.google.android.gms.internal.ads.l21;
import com.google.android.gms.internal.cast.b2_2;
import com.google.android.gms.internal.cast.c2_2;
import com.google.android.gms.internal.cast.d2_2;
import com.google.android.gms.internal.cast.h2_2;
import com.google.android.gms.internal.cast.l2_2;
import com.google.android.gms.internal.cast.r6_2;
import com.google.android.gms.internal.cast.u2_2;
import com.google.android.gms.internal.cast.w3_2;
import com.google.android.gms.internal.play_billing.a1_2;
import com.google.android.gms.internal.play_billing.b1_2;
import com.google.android.gms.internal.play_billing.e1_2;
import com.google.android.gms.internal.play_billing.j1_2;
import com.google.android.gms.internal.play_billing.m1_2;
import com.google.android.gms.internal.play_billing.s1_2;
import com.google.android.gms.internal.play_billing.t5_2;
import com.google.android.gms.internal.play_billing.z1_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.textfield.TextInputLayout;

import adconsent.ConsentFlow;
import adconsent.MobileAdsInitializer;

import appset.AddonsAdapter;

import bottomsheet.BottomSheetHolder;

import cache.TaskSource;

import config.RefreshConfig;
import config.RefreshTask;

import consent.ConsentCallback;
import consent.ConsentChecker;
import consent.ConsentComponent;
import consent.ConsentShownListener;
import consent.DelegatingProvider;
import consent.DependencyProvider;
import consent.FormConfig;
import consent.FormErrorListener;
import consent.FormException;
import consent.FormFactory;
import consent.FormLoaderProvider;
import consent.FormModule;
import consent.FormViewProvider;
import consent.ModuleProvider;
import consent.ProtoMessage3;
import consent.ScopedProvider;

import app.analytics.AnalyticsFlags;
import app.analytics.ApplicationTracker;
import app.analytics.DataManager;
import app.analytics.TriggerState;
import app.analytics.MeasurementContext;
import app.analytics.LifecycleEvent;
import app.analytics.SessionConfig;
import app.analytics.Logger;
import app.analytics.StoreTask;
import app.analytics.TriggerRunnable;
import app.analytics.TriggerStore;
import app.analytics.MediaInfo2;

import dispatch.IndexedAction;

import functional.Producer;

import inject.InstanceProvider;

import loading.FormProvider;

import merge.MergeCallback;

import app.ads.RemoteDisplayService;

import tasks.ConsentController;

import widget.DragHelper;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.Delayed;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TaskRunner implements Runnable {
   /**
    * Selects the branch of run; any value other than 0 to 13 falls through to the RefreshTask
    * branch.
    */
   public final int kind;
   /**
    * Not final because kind 9 sets it to null on its first pass, so running the same instance
    * again finds no future and does nothing.
    */
   public Object target;

   public TaskRunner(int kind, Object target) {
      this.kind = kind;
      this.target = target;
   }

   /**
    * Used for the app set ID expiry check, which is branch 3.
    */
   public TaskRunner(AddonsAdapter target) {
      kind = 3;
      this.target = target;
   }

   @Override
   public final void run() {
      switch (this.kind) {
         case 0: {
            AdHost host = (AdHost)this.target;
            // The readiness test and the abort with code 15 both happen under AdHost.lock, so no
            // other holder of that lock can change the host between the two.
            synchronized (AdHost.lock) {
               if (host.isReady()) {
                  host.abort(15);
               }
            }
            break;
         }
         case 1:
            CastTvHostService.$r8$lambda$bgISYjJhacfmUgH_oSB2r84FGSM((CastTvHostService)this.target);
            break;
         case 2: {
            String message = "onCreate after delay. The local service been started: " + ((RemoteDisplayService)this.target).localServiceStarted;
            ((RemoteDisplayService)this.target).log(message);
            // The service stops itself only when localServiceStarted is still false at this point;
            // the log line is written either way.
            if (!((RemoteDisplayService)this.target).localServiceStarted) {
               LogTag tag = RemoteDisplayService.TAG;
               Log.e(tag.name, tag.format("[Instance: %s] %s", this.target, "The local service has not been been started, stopping it"));
               ((RemoteDisplayService)this.target).stopSelf();
            }
            break;
         }
         case 3: {
            // The time is read with a default of -1, which stands for no recorded use.
            long lastUsed = ((AddonsAdapter)this.target).context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
            long expiry;
            // the stored ID expires 390 days after it was last used
            if (lastUsed != -1L) {
               // For example, a last use at 1,000,000 ms gives an expiry of 33,697,000,000 ms.
               expiry = lastUsed + 33696000000L;
            } else {
               // Without a recorded use the ID is never treated as expired, so nothing is removed.
               expiry = -1L;
            }

            if (expiry != -1L && System.currentTimeMillis() > expiry) {
               Context context = ((AddonsAdapter)this.target).context;
               // The ID and its timestamp are removed in two separate synchronous commits, so a
               // failed first removal still lets the second run, and each failure is logged on its
               // own.
               if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id").commit()) {
                  StringBuilder idMessage = new StringBuilder("Failed to clear app set ID generated for App ");
                  idMessage.append(context.getPackageName());
                  Log.e("AppSet", idMessage.toString());
               }

               if (!context.getSharedPreferences("app_set_id_storage", 0).edit().remove("app_set_id_last_used_time").commit()) {
                  StringBuilder timeMessage = new StringBuilder("Failed to clear app set ID last used time for App ");
                  timeMessage.append(context.getPackageName());
                  Log.e("AppSet", timeMessage.toString());
               }
            }
            break;
         }
         case 4: {
            ConsentController completion = (ConsentController)this.target;
            // The controller is completed with false right after the timeout is logged.
            com.google.android.gms.internal.cast.u_2.d.a("get checkbox consent timed out", new Object[0]);
            completion.setResult(false);
            break;
         }
         case 5: {
            b2_2 tracker = (b2_2)this.target;
            // An event is built from the session and logged with code 223 only when g holds a
            // session; e is called in both cases.
            c2_2 session = tracker.g;
            if (session != null) {
               u2_2 event = (u2_2)tracker.c.b(session).a();
               tracker.a.a(event, 223);
            }

            tracker.e();
            break;
         }
         case 6: {
            w3_2 tracker = (w3_2)this.target;
            // With no current features nothing is uploaded and the last report time stays
            // unchanged.
            if (!tracker.f.isEmpty()) {
               HashSet reported = tracker.g;
               HashSet current = tracker.f;
               long interval;
               // The wait is one day when the reported set g differs from the current set f and
               // two days when they match, so a changed set is reported sooner.
               if (true != reported.equals(current)) {
                  interval = 86400000L;
               } else {
                  interval = 172800000L;
               }

               long now = System.currentTimeMillis();
               // A last report time h of 0 means no report yet, so the first run uploads at once;
               // for example, with h at 1,000 and unchanged sets, the next upload needs now of at
               // least 172,801,000.
               if (tracker.h == 0L || now - tracker.h >= interval) {
                  w3_2.i.a("Upload the feature usage report.", new Object[0]);
                  // The report is built in three layers: client info holding the name j and
                  // session id c, a report holding a copy of the current features plus that client
                  // info, and the event wrapping the report, which is logged with code 243.
                  r6_2 clientBuilder = l2_2.o();
                  String clientName = w3_2.j;
                  clientBuilder.c();
                  l2_2.q((l2_2)clientBuilder.z, clientName);
                  String sessionId = tracker.c;
                  clientBuilder.c();
                  l2_2.p((l2_2)clientBuilder.z, sessionId);
                  l2_2 clientInfo = (l2_2)clientBuilder.a();
                  ArrayList features = new ArrayList();
                  features.addAll(current);
                  r6_2 reportBuilder = h2_2.o();
                  reportBuilder.c();
                  h2_2.p((h2_2)reportBuilder.z, features);
                  reportBuilder.c();
                  h2_2.q((h2_2)reportBuilder.z, clientInfo);
                  h2_2 report = (h2_2)reportBuilder.a();
                  r6_2 eventBuilder = u2_2.p();
                  eventBuilder.c();
                  u2_2.s((u2_2)eventBuilder.z, report);
                  u2_2 event = (u2_2)eventBuilder.a();
                  tracker.a.a(event, 243);
                  SharedPreferences.Editor editor = tracker.b.edit();
                  // When the sets differ, g becomes a copy of f and each feature's timestamp is
                  // moved under its reported key, so the next comparison sees these features as
                  // already reported.
                  if (!reported.equals(current)) {
                     reported.clear();
                     reported.addAll(current);
                     Iterator iterator = reported.iterator();

                     while (iterator.hasNext()) {
                        d2_2 feature = (d2_2)iterator.next();
                        String featureId = Integer.toString(feature.y);
                        String key = String.format("%s%s", "feature_usage_timestamp_reported_feature_", featureId);
                        // The reported key is preferred; the detected key is used only when no
                        // reported entry exists yet.
                        if (!tracker.b.contains(key)) {
                           key = String.format("%s%s", "feature_usage_timestamp_detected_feature_", featureId);
                        }

                        String reportedKey = String.format("%s%s", "feature_usage_timestamp_reported_feature_", featureId);
                        // When the key is already the reported one nothing moves; otherwise the
                        // detected entry is removed and its timestamp copied to the reported key,
                        // except a stored 0, which is simply dropped.
                        if (!TextUtils.equals(key, reportedKey)) {
                           long timestamp = tracker.b.getLong(key, 0L);
                           editor.remove(key);
                           if (timestamp != 0L) {
                              editor.putLong(reportedKey, timestamp);
                           }
                        }
                     }
                  }

                  // h and the stored last report time are updated after every upload, and apply
                  // writes them together with any key moves queued on the same editor.
                  tracker.h = now;
                  editor.putLong("feature_usage_last_report_time", now).apply();
               }
            }
            break;
         }
         case 7: {
            FormException timeout = new FormException(4, "Web view timed out.");
            // getAndSet(null) lets only one caller claim the callback, so onError with the code 4
            // error runs at most once, and not at all if the callback was already taken.
            ConsentCallback callback = (ConsentCallback)((g7.k_2)this.target).i.getAndSet(null);
            if (callback != null) {
               callback.onError(timeout.toFormError());
            }
            break;
         }
         case 8: {
            ConsentFlow flow = (ConsentFlow)this.target;
            Activity activity = (Activity)flow.activity;
            ConsentChecker checker = (ConsentChecker)flow.checker;
            AtomicBoolean initialized = (AtomicBoolean)flow.initialized;
            Producer producer = (Producer)flow.producer;
            x7.c_2.f("$this_adConsent", activity);
            x7.c_2.f("$isMobileAdsInitializeCalled", initialized);
            x7.c_2.f("$fn", producer);
            MobileAdsInitializer initializer = new MobileAdsInitializer(activity, checker, initialized, producer);
            // When the checker already reports consent complete, the initializer starts with null
            // and no form is built.
            if (((ConsentChecker)ConsentComponent.from(activity).checkerProvider.get()).isComplete()) {
               initializer.start(null);
            } else {
               FormFactory formFactory = (FormFactory)ConsentComponent.from(activity).formFactoryProvider.get();
               ProtoMessage3.check();
               ConsentShownListener shownListener = new ConsentShownListener(activity, initializer);
               FormErrorListener errorListener = new FormErrorListener(initializer);
               ProtoMessage3.check();
               FormConfig form = (FormConfig)formFactory.currentForm.get();
               // Without a current form the error listener receives a code 3 error and no
               // providers are wired.
               if (form == null) {
                  errorListener.onError(new FormException(3, "No available form can be built.").toFormError());
               } else {
                  FormModule module = (FormModule)formFactory.moduleProvider.get();
                  ConsentComponent component = module.component;
                  DependencyProvider applicationProvider = (DependencyProvider)component.applicationProvider;
                  DependencyProvider scopedProvider = ScopedProvider.of(new ModuleProvider(applicationProvider, 1));
                  InstanceProvider formProvider = new InstanceProvider(form);
                  // formDelegate is handed to the view provider while still empty, because the
                  // consent form provider it must yield is built later from a loader that depends
                  // on that view provider; binding it afterwards closes that cycle.
                  DelegatingProvider formDelegate = new DelegatingProvider();
                  DependencyProvider appProvider = (DependencyProvider)component.applicationProvider;
                  DependencyProvider uiExecutorProvider = (DependencyProvider)component.uiExecutorProvider;
                  DependencyProvider backgroundExecutorProvider = (DependencyProvider)component.backgroundExecutorProvider;
                  DependencyProvider consentStoreProvider = (DependencyProvider)component.consentStoreProvider;
                  FormViewProvider viewProvider = new FormViewProvider(appProvider, scopedProvider, uiExecutorProvider, backgroundExecutorProvider, formDelegate, consentStoreProvider);
                  FormLoaderProvider loaderProvider = new FormLoaderProvider(scopedProvider, viewProvider);
                  DependencyProvider consentInfoProvider = (DependencyProvider)component.consentInfoProvider;
                  DependencyProvider consentFormProvider = ScopedProvider.of(new FormProvider(appProvider, consentInfoProvider, scopedProvider, consentStoreProvider, formProvider, loaderProvider));
                  // the delegate may only be bound once
                  if (formDelegate.delegate != null) {
                     throw new IllegalStateException();
                  }
                  // Once bound, get on the delegate resolves the scoped form object, which then
                  // receives both listeners.
                  formDelegate.delegate = consentFormProvider;
                  ((g7.k_2)formDelegate.get()).a(shownListener, errorListener);
               }
            }
            break;
         }
         case 9: {
            z1_2 future = (z1_2)this.target;
            // Both the future and its inner F may be null, and target is cleared before any
            // further work, so this branch acts only once per instance.
            if (future != null) {
               s1_2 inner = future.F;
               if (inner != null) {
                  this.target = null;
                  if (inner.isDone()) {
                     Object state = future.y;
                     // When the outer future's state y is still null, it takes the inner result
                     // through an atomic C2 from null, and j1_2.i runs only if that set succeeded.
                     if (state == null) {
                        if (inner.isDone()) {
                           Object value = j1_2.f(inner);
                           if (j1_2.D.C2(future, null, value)) {
                              j1_2.i(future);
                           }
                           break;
                        }

                        // Otherwise a forwarder is installed through C2; if registering it on
                        // inner throws, the failure replaces the forwarder, falling back to b1_2.b
                        // when wrapping the error itself throws.
                        e1_2 forwarder = new e1_2(future, inner);
                        if (j1_2.D.C2(future, null, forwarder)) {
                           try {
                              inner.e(forwarder, m1_2.INSTANCE);
                              break;
                           } catch (Throwable error) {
                              b1_2 failure;
                              try {
                                 failure = new b1_2(error);
                              } catch (Error wrapError) {
                                 failure = b1_2.b;
                              } catch (Exception wrapError) {
                                 failure = b1_2.b;
                              }

                              j1_2.D.C2(future, forwarder, failure);
                              break;
                           }
                        }

                        // Reached only when the forwarder could not be installed, so the state set
                        // by another path is read again.
                        state = future.y;
                     }

                     // An a1_2 state on the outer future is passed on by cancelling inner with its
                     // a flag.
                     if (state instanceof a1_2) {
                        inner.cancel(((a1_2)state).a);
                     }
                  } else {
                     // Inner not being done means the timeout fired: G is cleared and the outer
                     // future fails with a message naming inner.
                     try {
                        Delayed delayed = future.G;
                        future.G = null;
                        String message = "Timed out";
                        String fullMessage;
                        try {
                           if (delayed != null) {
                              long delay = Math.abs(delayed.getDelay(TimeUnit.MILLISECONDS));
                              // Lateness beyond 10 ms is added to the message; for example, a
                              // getDelay of -25 gives 25, and the text reports a 25 ms delay.
                              if (delay > 10L) {
                                 message = "Timed out (timeout delayed by " + delay + " ms after scheduled time)";
                              }
                           }
                           fullMessage = message + ": " + inner.toString();
                        } catch (Throwable error) {
                           future.d(new l21(1, message));
                           throw error;
                        }

                        future.d(new l21(1, fullMessage));
                     } finally {
                        inner.cancel(true);
                     }
                  }
               }
            }
            break;
         }
         case 10: {
            LifecycleEvent event = (LifecycleEvent)this.target;
            // The app is marked as backgrounded in both the stored preferences and the context
            // before any session work.
            ApplicationTracker tracker = event.tracker;
            ((MeasurementContext)tracker.context).requireInitialized();
            ((MeasurementContext)tracker.context).logger().info.log("Application going to the background");
            ((MeasurementContext)tracker.context).preferences().backgroundFlag.set(true);
            MeasurementContext context = (MeasurementContext)tracker.context;
            context.requireInitialized();
            context.backgrounded = true;
            // Session work runs only when collection is not enabled; both calls use the same event
            // time, and END_SESSION_FIRST decides whether the session ends before the new one
            // begins or after it.
            if (!((MeasurementContext)tracker.context).config().isCollectionEnabled()) {
               boolean endFirst = ((MeasurementContext)tracker.context).config().isFlagEnabled(null, AnalyticsFlags.END_SESSION_FIRST);
               long eventTime = event.eventTime;
               if (endFirst) {
                  ((MeasurementContext)tracker.context).sessionManager.endSession(eventTime, false, false);
                  ((MeasurementContext)tracker.context).sessionManager.beginSession(eventTime);
               } else {
                  ((MeasurementContext)tracker.context).sessionManager.beginSession(eventTime);
                  ((MeasurementContext)tracker.context).sessionManager.endSession(eventTime, false, false);
               }
            }

            ((MeasurementContext)tracker.context).logger().backgroundTime.set("Application backgrounded at: timestamp_millis", event.timestampMillis);
            // The BACKGROUND_UPLOAD flag is checked on the tracker's config and again on the
            // DataManager's config after its initialization and thread checks.
            if (((MeasurementContext)tracker.context).config().isFlagEnabled(null, AnalyticsFlags.BACKGROUND_UPLOAD)) {
               DataManager data = ((MeasurementContext)tracker.context).data();
               data.requireInitialized();
               data.checkThread();
               if (data.config().isFlagEnabled(null, AnalyticsFlags.BACKGROUND_UPLOAD)) {
                  TriggerStore store = data.store();
                  store.requireInitialized();
                  store.checkThread();
                  // A StoreTask with code 2 is posted when the store is not valid or its settings
                  // version is at least 242600.
                  if (!store.isValid() || store.settings().version() >= 242600) {
                     TriggerStore postStore = data.store();
                     postStore.requireInitialized();
                     postStore.checkThread();
                     MediaInfo2 info = postStore.getInfo(true);
                     postStore.post(new StoreTask(postStore, info, 2));
                  }
               }
            }
            break;
         }
         case 11: {
            SessionConfig session = (SessionConfig)this.target;
            TriggerState state = session.triggerState;
            SessionConfig.requireState(state);
            state.checkInitialized();
            // A trigger count of exactly 1 starts TriggerRunnable with code 3 on a new thread; any
            // other count only logs that the app is not eligible.
            if (state.getTriggerCount() == 1L) {
               DataManager data = session.dataManager;
               SessionConfig.requireData(data);
               TriggerRunnable runnable = new TriggerRunnable(data, 3);
               new Thread(runnable).start();
            } else {
               Logger logger = session.logger;
               SessionConfig.requireLogger(logger);
               logger.triggerLog.log("registerTrigger called but app not eligible");
            }
            break;
         }
         case 12: {
            ((BottomSheetHolder)this.target).pendingShow = false;
            DragHelper dragHelper = ((BottomSheetBehavior)((BottomSheetHolder)this.target).behavior).M;
            // While the drag helper is settling, the holder's state is applied through applyState;
            // otherwise J is called with that state only when L equals 2, and for other L values
            // nothing happens beyond clearing pendingShow.
            if (dragHelper != null && dragHelper.isSettling()) {
               ((BottomSheetHolder)this.target).applyState(((BottomSheetHolder)this.target).state);
            } else if (((BottomSheetBehavior)((BottomSheetHolder)this.target).behavior).L == 2) {
               ((BottomSheetBehavior)((BottomSheetHolder)this.target).behavior).J(((BottomSheetHolder)this.target).state);
            }
            break;
         }
         case 13: {
            // jumpDrawablesToCurrentState after the click makes the view's drawables show their
            // new state without running their transitions.
            View view = ((TextInputLayout)this.target).A.E;
            view.performClick();
            view.jumpDrawablesToCurrentState();
            break;
         }
         default: {
            RefreshTask task = (RefreshTask)this.target;
            // Nothing runs unless the task is due, and within the stored backoff window a retry is
            // scheduled instead of a fetch.
            if (task.isDue()) {
               RefreshConfig refreshConfig = task.configStore.load();
               if (new Date(System.currentTimeMillis()).before(refreshConfig.backoffEndTime)) {
                  task.scheduleRetry();
               } else {
                  TaskSource source = (TaskSource)task.source;
                  m7.q_2 first = source.getFirst();
                  m7.q_2 second = source.getSecond();
                  // first and second are passed to t5_2.I, the callback with code 8 runs on the
                  // executor once that result is ready, and an IndexedAction with code 7 runs on
                  // the same executor after the merged result.
                  m7.q_2 combined = t5_2.I(first, second);
                  MergeCallback callback = new MergeCallback(task, first, second, 8);
                  ScheduledExecutorService executor = task.executor;
                  m7.q_2 merged = combined.e(executor, callback);
                  t5_2.I(merged).d(executor, new IndexedAction(task, 7, merged));
               }
            }
            break;
         }
      }
   }
}
