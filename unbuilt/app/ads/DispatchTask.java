/*
 * Runs one of many unrelated units of work, chosen by the integer kind fixed at construction. Each
 * branch casts the untyped target and payload fields to the types it expects, so a wrong type for
 * the kind fails with ClassCastException. The branches cover device and application status updates
 * for a listener dispatcher, service connection and sign-in results, app set ID storage, billing
 * override checks, measurement and upload startup sequences, consent storage, trigger URI
 * registration, and task continuations and listener delivery. Many branches call
 * checkOnWorkerThread, so they expect a worker scheduler; branch 9 re-posts itself there when
 * started on the main thread.
 */
package app.ads;

import android.content.ComponentName;
import android.content.Context;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseArray;

import com.google.android.gms.internal.ads.dt0;
import com.google.android.gms.internal.measurement.a1_2;
import com.google.android.gms.internal.measurement.ea_2;
import com.google.android.gms.internal.measurement.h1_2;
import com.google.android.gms.internal.measurement.k5_2;
import com.google.android.gms.internal.play_billing.b1_2;
import com.google.android.gms.internal.play_billing.c2_2;
import com.google.android.gms.internal.play_billing.f1_2;
import com.google.android.gms.internal.play_billing.j1_2;
import com.google.android.gms.measurement.internal.AppMeasurementDynamiteService;

import app.analytics.AppConfig;
import app.analytics.AppRecord;
import app.analytics.AppStore;
import app.analytics.BackgroundTask;
import app.analytics.BatchUploader;
import app.analytics.BundleTask;
import app.analytics.ConfigReader;
import app.analytics.ConsentPolicy;
import app.analytics.ConsentSettings;
import app.analytics.ConsentSync;
import app.analytics.ConsentType;
import app.analytics.ConsentValue;
import app.analytics.ConsentWriter;
import app.analytics.EventRecorder;
import app.analytics.EventStore;
import app.analytics.EventUploader;
import app.analytics.FlagConfig;
import app.analytics.Flags;
import app.analytics.LifecycleGuard;
import app.analytics.ListenerSet;
import app.analytics.Logger;
import app.analytics.MeasurementComponent;
import app.analytics.MeasurementHelper;
import app.analytics.MediaMetadata;
import app.analytics.NetworkMonitor;
import app.analytics.PackageHelper;
import app.analytics.ScreenEvent;
import app.analytics.ScreenEventSender;
import app.analytics.ServiceConnector;
import app.analytics.ServiceFactory;
import app.analytics.ServiceHolder;
import app.analytics.SessionConfig;
import app.analytics.SessionPrefs;
import app.analytics.SessionTracker;
import app.analytics.StringPreference;
import app.analytics.TaskParams;
import app.analytics.TcfTask;
import app.analytics.Throttle;
import app.analytics.TrackInfo;
import app.analytics.TriggerRegistration;
import app.analytics.TriggerStore;
import app.analytics.TriggerWorker;
import app.analytics.UploadManager;
import app.analytics.UploadScheduler;
import app.analytics.UploadWrapper;

import app.appset.AppSetIdException;
import app.appset.AppSetIdProvider;
import app.appsetid.AppSetIdResult;
import app.auth.SignInCoordinator;
import app.billing.BillingLogger;
import app.billing.BillingResult;
import app.billing.BillingResults;
import app.billing2.ErrorInfo;
import app.cast.ListenerDispatcher;
import app.client.BrokerClient;
import app.collections.SparseArrays;
import app.common.AccountAccessorProxy;
import app.common.AccountDefaults;
import app.common.IAccountAccessor;
import app.common.ServiceInfo;
import app.concurrent.FutureUtils;
import app.debug.Failures;
import app.fileload.ConnectionState;
import app.hooks.EventInterceptor;
import app.markers.Marker;
import app.parcel.ConnectionResult;
import app.platform.ThreadUtils;
import app.receiver.ReceiverCompat;
import app.receiver.ReceiverRegistry;
import app.session.SessionManager;
import app.shared.CastMessage;
import app.shared.TimestampStore;
import app.signin.ApiKey;
import app.signin.ClientRegistry;
import app.signin.ConnectionCallback;
import app.signin.ResourceOwner;
import app.signin.ServiceBinder;
import app.support.ConsumerUtils;
import app.support.DirectExecutor;
import app.support.DispatchReceiver;
import app.tasks.AppSetIdCallback;
import app.tasks.CompleteListener;
import app.tasks.CompletionListener;
import app.tasks.ExecutionError;
import app.tasks.FailureListener;
import app.tasks.SuccessContinuation;
import app.tasks.SuccessListener;
import app.tasks.Task;
import app.tasks.TaskExecutors;
import app.tasks.TaskResult;
import app.tasks.TaskSource;
import app.tasks2.AppStatus;
import app.tasks2.CastClientFactory;
import app.tasks2.DeviceStatus;
import app.tasks2.Tag;
import app.tasks2.ValueUtils;
import app.text.ToStringHelper;
import app.util.ParcelReader;
import app.wrappers.ContextWrappers;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.Consumer;

/**
 * Runnable whose work is selected by {@code kind}; {@code target} and {@code payload}
 * hold the objects that work operates on.
 */
public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run. Values 0 to 28 each have their own case, and any other value,
     * such as 29, falls to the default trigger-registration branch. toString treats only 8 and 29
     * specially.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    /**
     * Fixes kind to 20, whose branch appends the runnable to the upload manager's pending task
     * list and then processes that list.
     */
    public DispatchTask(UploadManager target, Runnable runnable) {
        this.kind = 20;
        this.target = target;
        this.payload = runnable;
    }

    /**
     * Stores the same three fields as the next constructor, which differs only in parameter order.
     * Callers must match the overload to their argument order, or target and payload end up
     * swapped and the later casts in run fail.
     */
    public DispatchTask(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    public DispatchTask(Object payload, Object target, int kind) {
        this.kind = kind;
        this.payload = payload;
        this.target = target;
    }

    @Override
    public final void run() {
        // Each case ends with its own return or throw, so no branch falls through into the next.
        switch (this.kind) {
            case 0: {
                // Compares each incoming status value with the last one kept on the device state
                // and notifies the listener only on a change, or on the first status update after
                // firstDeviceUpdate was set.
                DeviceState deviceState = ((StateHolder) this.target).target;
                DeviceStatus deviceStatus = (DeviceStatus) this.payload;
                Tag tag = DeviceState.TAG;
                CastSession castSession = deviceStatus.session;
                // ValueUtils.equal compares the session objects, so a new but equal session object
                // does not trigger onDeviceReady.
                boolean sessionUnchanged = ValueUtils.equal(castSession, deviceState.session);
                ListenerDispatcher listenerDispatcher = deviceState.listener;
                if (!sessionUnchanged) {
                    deviceState.session = castSession;
                    listenerDispatcher.onDeviceReady();
                }
                double volume = deviceStatus.volume;
                // A NaN volume leaves the stored volume untouched. Otherwise a change must exceed
                // 1.0E-7 to count: stored 0.5 and incoming 0.50000005 differ by 5.0E-8, so no
                // change is recorded and the stored value stays 0.5.
                boolean volumeChanged = !Double.isNaN(volume) && Math.abs(volume - deviceState.volume) > 1.0E-7d;
                if (volumeChanged) {
                    deviceState.volume = volume;
                }
                boolean muted = deviceStatus.muted;
                // A mute change also sets volumeChanged, so the same listener callback fires for a
                // mute toggle even when the level is unchanged.
                if (muted != deviceState.muted) {
                    deviceState.muted = muted;
                    volumeChanged = true;
                }
                DeviceState.TAG.debug("hasVolumeChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(volumeChanged), Boolean.valueOf(deviceState.firstDeviceUpdate));
                // On the first device update the callback fires even without a change, so the
                // listener receives an initial value. Each listener call in this branch after the
                // session check is skipped when the dispatcher is null.
                if (listenerDispatcher != null && (volumeChanged || deviceState.firstDeviceUpdate)) {
                    listenerDispatcher.onSessionClosed();
                }
                Double.isNaN(deviceStatus.levelDb);
                int activeInput = deviceStatus.activeInput;
                // The active input uses exact integer comparison. The listener receives the newly
                // stored value, not the incoming field, though both are equal by this point.
                boolean inputChanged = activeInput != deviceState.activeInput;
                if (inputChanged) {
                    deviceState.activeInput = activeInput;
                }
                DeviceState.TAG.debug("hasActiveInputChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(inputChanged), Boolean.valueOf(deviceState.firstDeviceUpdate));
                if (listenerDispatcher != null && (inputChanged || deviceState.firstDeviceUpdate)) {
                    listenerDispatcher.onVolumeChanged(deviceState.activeInput);
                }
                int standbyState = deviceStatus.standbyState;
                // Standby state follows the same pattern: store on change, then notify on change
                // or on the first update.
                boolean standbyChanged = standbyState != deviceState.standbyState;
                if (standbyChanged) {
                    deviceState.standbyState = standbyState;
                }
                DeviceState.TAG.debug("hasStandbyStateChanged=%b, mFirstDeviceStatusUpdate=%b", Boolean.valueOf(standbyChanged), Boolean.valueOf(deviceState.firstDeviceUpdate));
                if (listenerDispatcher != null && (standbyChanged || deviceState.firstDeviceUpdate)) {
                    listenerDispatcher.onInputStateChanged(deviceState.standbyState);
                }
                RouteInfo routeInfo = deviceState.routeInfo;
                RouteInfo routeInfo2 = deviceStatus.routeInfo;
                // Route info is stored on change but triggers no listener call.
                if (!ValueUtils.equal(routeInfo, routeInfo2)) {
                    deviceState.routeInfo = routeInfo2;
                }
                // Cleared only after every comparison above, so all three first-update callbacks
                // fire together on the first status and none fire on later unchanged ones.
                deviceState.firstDeviceUpdate = false;
                return;
            }
            case 1: {
                DeviceState deviceState2 = ((StateHolder) this.target).target;
                AppStatus appStatus = (AppStatus) this.payload;
                Tag tag2 = DeviceState.TAG;
                // Application status text is compared with ValueUtils.equal, so a null-to-null
                // update counts as unchanged.
                boolean statusChanged = !ValueUtils.equal(appStatus.statusText, deviceState2.appStatus);
                if (statusChanged) {
                    deviceState2.appStatus = appStatus.statusText;
                }
                DeviceState.TAG.debug("hasChanged=%b, mFirstApplicationStatusUpdate=%b", Boolean.valueOf(statusChanged), Boolean.valueOf(deviceState2.firstAppUpdate));
                ListenerDispatcher listenerDispatcher2 = deviceState2.listener;
                if (listenerDispatcher2 != null && (statusChanged || deviceState2.firstAppUpdate)) {
                    listenerDispatcher2.onDeviceLost();
                }
                // Cleared after the check, so an unchanged status reaches the listener only the
                // first time.
                deviceState2.firstAppUpdate = false;
                return;
            }
            case 2: {
                ConnectionState connectionState = (ConnectionState) this.payload;
                // Looks up the callback registered for this API key. With no registered client the
                // result is dropped and nothing else changes.
                ConnectionCallback connectionCallback = (ConnectionCallback) ((ClientRegistry) connectionState.manager).clients.get((ApiKey) connectionState.apiKey);
                if (connectionCallback == null) {
                    return;
                }
                ConnectionResult failure;
                // Status code 0 marks the connection ready. Any other code is forwarded unchanged
                // to onConnectionFailed below.
                if (((ConnectionResult) this.target).statusCode == 0) {
                    connectionState.ready = true;
                    // A client needing sign-in uses the account accessor and scopes stored by the
                    // sign-in branch (kind 3). If none are stored yet, nothing is requested here,
                    // and that branch requests the service once it stores them, since ready is now
                    // true.
                    if (((BrokerClient) connectionState.client).requiresSignIn()) {
                        if (connectionState.ready) {
                            IAccountAccessor accountAccessor = (IAccountAccessor) connectionState.accountAccessor;
                            if (accountAccessor != null) {
                                ((BrokerClient) connectionState.client).getRemoteService(accountAccessor, (Set) connectionState.scopes);
                            }
                        }
                        return;
                    }
                    // Clients without sign-in request the service with no account and their own
                    // scopes.
                    try {
                        BrokerClient brokerClient = (BrokerClient) connectionState.client;
                        brokerClient.getRemoteService(null, brokerClient.getScopes());
                        return;
                    } catch (SecurityException e) {
                        Log.e("GoogleApiManager", "Failed to get service from broker. ", e);
                        ((BrokerClient) connectionState.client).disconnect("Failed to get service from broker.");
                        failure = new ConnectionResult(10);
                    }
                } else {
                    failure = (ConnectionResult) this.target;
                }
                connectionCallback.onConnectionFailed(failure, null);
                return;
            }
            case 3: {
                ServiceBinder serviceBinder = (ServiceBinder) this.payload;
                SignInCoordinator signInCoordinator = (SignInCoordinator) this.target;
                CastClientFactory castClientFactory = ServiceBinder.CLIENT_FACTORY;
                // The coordinator's own result is checked first, then the result inside
                // serviceInfo. A nonzero code at either level fails the connection with that
                // result.
                ConnectionResult connectionResult = signInCoordinator.connectionResult;
                if (connectionResult.statusCode == 0) {
                    ServiceInfo serviceInfo = signInCoordinator.serviceInfo;
                    // serviceInfo must be present once the outer status is 0; checkNotNull fails
                    // fast otherwise.
                    ParcelReader.checkNotNull(serviceInfo);
                    connectionResult = serviceInfo.connectionResult;
                    if (connectionResult.statusCode == 0) {
                        ConnectionState connectionState3 = serviceBinder.connectionState;
                        IBinder iBinder = serviceInfo.accountAccessorBinder;
                        IAccountAccessor accountAccessor;
                        // A missing binder leaves the accessor null, which leads to the failure
                        // path below.
                        if (iBinder == null) {
                            accountAccessor = null;
                        } else {
                            int defaultValue = AccountDefaults.value;
                            // Uses the local implementation when the binder lives in this process,
                            // and otherwise wraps the binder in a proxy that talks to the remote
                            // side.
                            IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.IAccountAccessor");
                            accountAccessor = queryLocalInterface instanceof IAccountAccessor ? (IAccountAccessor) queryLocalInterface
                                    : new AccountAccessorProxy(iBinder, "com.google.android.gms.common.internal.IAccountAccessor", 4);
                        }
                        Set scopes;
                        // Both accessor and scopes are needed. They are stored on the connection
                        // state so that the connection branch (kind 2) can use them if the
                        // connection becomes ready later.
                        if (accountAccessor != null && (scopes = serviceBinder.scopes) != null) {
                            connectionState3.accountAccessor = accountAccessor;
                            connectionState3.scopes = scopes;
                            // If the connection is already ready, the service is requested now.
                            // Otherwise the stored values wait for the ready path in kind 2.
                            if (connectionState3.ready) {
                                ((BrokerClient) connectionState3.client).getRemoteService(accountAccessor, scopes);
                            }
                        } else {
                            Log.wtf("GoogleApiManager", "Received null response from onSignInSuccess", new Exception());
                            // A missing accessor or scope set fails the connection with
                            // ConnectionResult code 4.
                            connectionState3.fail(new ConnectionResult(4));
                        }
                    } else {
                        String valueOf = String.valueOf(connectionResult);
                        Exception exc = new Exception();
                        Log.wtf("SignInCoordinator", "Sign-in succeeded with resolve account failure: ".concat(valueOf), exc);
                        serviceBinder.connectionState.fail(connectionResult);
                    }
                } else {
                    serviceBinder.connectionState.fail(connectionResult);
                }
                // The sign-in client is disconnected on every path through this branch, success or
                // failure.
                serviceBinder.signInClient.disconnect();
                return;
            }
            case 4:
                ((ResourceOwner) this.payload).getClass();
                return;
            case 5: {
                AppSetIdProvider appSetIdProvider = (AppSetIdProvider) this.target;
                AppSetIdCallback appSetIdCallback = (AppSetIdCallback) this.payload;
                // The ID, its last-used time and its creation time all live in the
                // app_set_id_storage preferences file, opened in private mode (0).
                Context context = appSetIdProvider.context;
                String string = context.getSharedPreferences("app_set_id_storage", 0).getString("app_set_id", null);
                long lastUsed = context.getSharedPreferences("app_set_id_storage", 0).getLong("app_set_id_last_used_time", -1L);
                // A stored ID is reused only within 390 days of its last use.
                long expiry = lastUsed != -1L ? 33696000000L + lastUsed : -1L;
                AppSetIdException failure = null;
                // A reused ID still counts as used, so its last-used time is refreshed. If that
                // write throws, the callback gets the exception instead of the ID.
                if (string != null && System.currentTimeMillis() <= expiry) {
                    try {
                        AppSetIdProvider.updateLastUsedTime(context);
                    } catch (AppSetIdException e) {
                        failure = e;
                    }
                } else {
                    // A new random UUID replaces a missing or expired ID.
                    string = UUID.randomUUID().toString();
                    try {
                        // commit is synchronous and returns false on a failed write. That is
                        // turned into an AppSetIdException, caught below and delivered through the
                        // callback.
                        if (!context.getSharedPreferences("app_set_id_storage", 0).edit().putString("app_set_id", string).commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID generated for App ".concat(packageName) : new String("Failed to store app set ID generated for App "));
                            throw new AppSetIdException("Failed to store the app set ID.");
                        }
                        AppSetIdProvider.updateLastUsedTime(context);
                        SharedPreferences sharedPreferences = context.getSharedPreferences("app_set_id_storage", 0);
                        long currentTimeMillis = System.currentTimeMillis();
                        // The creation time is written only for newly generated IDs, after the ID
                        // and last-used time have been stored.
                        if (!sharedPreferences.edit().putLong("app_set_id_creation_time", currentTimeMillis).commit()) {
                            String packageName = String.valueOf(context.getPackageName());
                            Log.e("AppSet", packageName.length() != 0 ? "Failed to store app set ID creation time for App ".concat(packageName) : new String("Failed to store app set ID creation time for App "));
                            throw new AppSetIdException("Failed to store the app set ID creation time.");
                        }
                    } catch (AppSetIdException e) {
                        failure = e;
                    }
                }
                // The callback receives either the first failure or the ID, never both.
                if (failure != null) {
                    appSetIdCallback.setException(failure);
                    return;
                }
                appSetIdCallback.setResult(new AppSetIdResult(string, 1));
                return;
            }
            case 6:
                ((com.google.android.gms.internal.cast.r_2) this.target).C2((CastMessage) this.payload);
                return;
            case 7: {
                List list = ((com.google.android.gms.internal.cast.d0_2) this.target).C;
                if (list != null) {
                    list.isEmpty();
                }
                // Passes the payload to Failures.raise, and the next line throws in any case, so
                // this branch never returns normally.
                Failures.raise(this.payload);
                throw null;
            }
            case 8: {
                Future future = (Future) this.target;
                Throwable failure;
                // When the future is a c2_2 whose state field y is a b1_2, that state's field a is
                // taken as the failure and sent to onFailure without reading the value.
                if (future instanceof c2_2) {
                    j1_2 futureState = (j1_2) (c2_2) future;
                    Object state;
                    if (futureState instanceof f1_2 && (state = futureState.y) instanceof b1_2) {
                        failure = ((b1_2) state).a;
                    } else {
                        failure = null;
                    }
                    if (failure != null) {
                        ((ErrorInfo) this.payload).onFailure(failure);
                        return;
                    }
                }
                Object result;
                try {
                    Future doneFuture = (Future) this.target;
                    // The future must already be done, so get below returns without waiting for a
                    // result. An undone future raises IllegalStateException, which the catch-all
                    // below routes to onFailure.
                    if (!doneFuture.isDone()) {
                        throw new IllegalStateException(dt0.B0("Future was expected to be done: %s", doneFuture));
                    }
                    // Waits for the value without giving up on interrupts, then restores the interrupt flag.
                    boolean interrupted = false;
                    try {
                        // Retries get after every interrupt rather than abandoning the result, and
                        // remembers the interrupt so the thread's flag is set again afterwards.
                        while (true) {
                            try {
                                result = doneFuture.get();
                                break;
                            } catch (InterruptedException e) {
                                interrupted = true;
                            }
                        }
                    } finally {
                        if (interrupted) {
                            Thread.currentThread().interrupt();
                        }
                    }
                } catch (ExecutionException e) {
                    ((ErrorInfo) this.payload).onFailure(e.getCause());
                    return;
                } catch (Throwable th) {
                    ((ErrorInfo) this.payload).onFailure(th);
                    return;
                }
                ErrorInfo errorInfo = (ErrorInfo) this.payload;
                // The value is an Integer override, and unboxing fails with NullPointerException
                // when it is null.
                Integer overrideValue = (Integer) result;
                int intValue = overrideValue;
                BillingLogger billingLogger = (BillingLogger) errorInfo.billingLogger;
                // A positive value becomes a billing result built from that value, logged with
                // code 105 and the operation type, then delivered to the result consumer. Zero or
                // a negative value skips the override and runs onNoOverride instead.
                if (intValue > 0) {
                    int operationType = errorInfo.operationType;
                    BillingResult billingResult = BillingResults.create(overrideValue, "Billing override value was set by a license tester.");
                    billingLogger.logFailure(105, operationType, billingResult);
                    ConsumerUtils.deliver((Consumer) errorInfo.resultConsumer, billingResult);
                } else {
                    ((Runnable) errorInfo.onNoOverride).run();
                }
                return;
            }
            case 9: {
                MeasurementComponent component = (MeasurementComponent) this.target;
                // The component must be ready before its scheduler is used.
                component.ensureReady();
                // On the main thread this same task is posted to the component's scheduler and the
                // work happens there on a later run. Off the main thread it proceeds immediately.
                if (ThreadUtils.isMainThread()) {
                    component.scheduler().post(this);
                    return;
                }
                Throttle throttle = (Throttle) this.payload;
                // Clears the pending time before flushing, so a pending flush runs once. With
                // pendingTime 0 nothing is flushed.
                boolean pending = throttle.pendingTime != 0L;
                throttle.pendingTime = 0L;
                if (pending) {
                    throttle.flush();
                }
                return;
            }
            case 10: {
                // Runs in two phases on one session config. The first builds and initializes the
                // measurement components. The second resolves consent, registers listeners and
                // receivers, and starts the session.
                SessionConfig sessionConfig = (SessionConfig) this.payload;
                TaskParams taskParams = (TaskParams) this.target;
                LifecycleGuard lifecycleGuard = sessionConfig.scheduler;
                SessionConfig.checkInitialized(lifecycleGuard);
                // Every step below touches session components that expect the worker thread.
                lifecycleGuard.checkOnWorkerThread();
                // Each new component is initialized before being stored on the config, so later
                // code never sees an uninitialized one through these fields.
                NetworkMonitor networkMonitor = new NetworkMonitor(sessionConfig);
                networkMonitor.initialize();
                sessionConfig.networkMonitor = networkMonitor;
                long creationTimestamp = taskParams.creationTimestamp;
                AppStore appStore = new AppStore(sessionConfig);
                // The app store starts with no last timestamp or ID and takes its creation
                // timestamp from the task parameters.
                appStore.lastTimestamp = 0L;
                appStore.lastId = null;
                appStore.creationTimestamp = creationTimestamp;
                appStore.initialize();
                sessionConfig.appStore = appStore;
                BackgroundTask backgroundTask = new BackgroundTask(sessionConfig);
                backgroundTask.initialize();
                sessionConfig.backgroundTask = backgroundTask;
                ServiceConnector serviceConnector = new ServiceConnector(sessionConfig);
                serviceConnector.initialize();
                sessionConfig.serviceConnector = serviceConnector;
                PackageHelper packageHelper = sessionConfig.packageHelper;
                // packageHelper, sessionPrefs and appStore each go through the same guarded
                // sequence: throw if already initialized, run onInitialize, count it on the owning
                // config, then set the flag. Running this task twice on one config therefore
                // throws at the first of them.
                if (packageHelper.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                packageHelper.onInitialize();
                ((SessionConfig) packageHelper.owner).initializedComponents.incrementAndGet();
                packageHelper.initialized = true;
                SessionPrefs sessionPrefs = sessionConfig.sessionPrefs;
                if (sessionPrefs.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                sessionPrefs.onInitialize();
                ((SessionConfig) sessionPrefs.owner).initializedComponents.incrementAndGet();
                sessionPrefs.initialized = true;
                AppStore appStore2 = sessionConfig.appStore;
                if (appStore2.initialized) {
                    throw new IllegalStateException("Can't initialize twice");
                }
                appStore2.onInitialize();
                ((SessionConfig) appStore2.owner).initializedComponents.incrementAndGet();
                appStore2.initialized = true;
                Logger logger = sessionConfig.logger;
                SessionConfig.checkInitialized(logger);
                // Logs a fixed version value, 106000, at startup.
                logger.info.logValue("App measurement initialized, version", 106000L);
                SessionConfig.checkInitialized(logger);
                logger.info.log("To enable debug logging run: adb shell setprop log.tag.FA VERBOSE");
                String appPackage = appStore.getAppPackage();
                // The debug-mode hint is logged only when no app ID override is set. Its wording
                // depends on whether this package is the configured debug package.
                if (TextUtils.isEmpty(sessionConfig.appIdOverride)) {
                    String str;
                    if (packageHelper.isDebugPackage(appPackage, sessionConfig.config.debugAppPackage)) {
                        SessionConfig.checkInitialized(logger);
                        str = "Faster debug mode event logging enabled. To disable, run:\n  adb shell setprop debug.firebase.analytics.app .none.";
                    } else {
                        SessionConfig.checkInitialized(logger);
                        str = "To enable faster debug mode event logging run:\n  adb shell setprop debug.firebase.analytics.app ".concat(String.valueOf(appPackage));
                    }
                    logger.info.log(str);
                }
                SessionConfig.checkInitialized(logger);
                logger.debug.log("Debug-level message logging enabled");
                // The count of initialized components is compared with the expected count. A
                // mismatch is only logged, and the config is still marked initialized.
                int expectedComponents = sessionConfig.expectedComponents;
                AtomicInteger initializedComponents = sessionConfig.initializedComponents;
                if (expectedComponents != initializedComponents.get()) {
                    SessionConfig.checkInitialized(logger);
                    logger.error.logValues(expectedComponents, initializedComponents.get(), "Not all components initialized");
                }
                sessionConfig.initialized = true;

                // Second phase: the same config and task parameters are read again under new
                // names.
                SessionConfig session = (SessionConfig) this.payload;
                h1_2 initParams = ((TaskParams) this.target).initParams;
                LifecycleGuard sessionGuard = session.scheduler;
                SessionConfig.checkInitialized(sessionGuard);
                sessionGuard.checkOnWorkerThread();
                ea_2.a();
                FlagConfig triggersFlag = Flags.TRIGGERS_ENABLED;
                AppConfig config = session.config;
                boolean triggersEnabled = config.isEnabled(null, triggersFlag);
                PackageHelper helper = session.packageHelper;
                // The trigger receiver is registered only when the triggers flag is on and
                // triggerUriSupport returns 1.
                if (triggersEnabled) {
                    SessionConfig.checkComponent(helper);
                    helper.checkOnWorkerThread();
                    if (helper.triggerUriSupport() == 1L) {
                        helper.checkOnWorkerThread();
                        IntentFilter filter = new IntentFilter();
                        filter.addAction("com.google.android.gms.measurement.TRIGGERS_AVAILABLE");
                        SessionConfig helperOwner = (SessionConfig) helper.owner;
                        DispatchReceiver receiver = new DispatchReceiver(helperOwner, 14, 0);
                        Context receiverContext = helper.context();
                        int sdkInt = Build.VERSION.SDK_INT;
                        // Chooses the receiver registration call by platform level:
                        // ReceiverRegistry from API 33, ReceiverCompat from API 26, and the plain
                        // Context method below that. The first two pass flag value 2.
                        if (sdkInt >= 33) {
                            ReceiverRegistry.register(receiverContext, receiver, filter, null, null, 2);
                        } else if (sdkInt >= 26) {
                            ReceiverCompat.register(receiverContext, receiver, filter, null, null, 2);
                        } else {
                            receiverContext.registerReceiver(receiver, filter, null, null);
                        }
                        helper.logger().debug.log("Registered app receiver");
                    }
                }
                SessionPrefs prefs = session.sessionPrefs;
                SessionConfig.checkComponent(prefs);
                // Starts from the stored consent, which is replaced below only when a startup
                // consent is resolved.
                ConsentSettings consent = prefs.getConsent();
                ConsentValue adStorage = config.getConsentDefault("google_analytics_default_allow_ad_storage", false);
                ConsentValue analyticsStorage = config.getConsentDefault("google_analytics_default_allow_analytics_storage", false);
                ConsentValue uninitialized = ConsentValue.UNINITIALIZED;
                ConsentType analyticsType = ConsentType.ANALYTICS_STORAGE;
                long startTime = session.startTimeMillis;
                EventRecorder recorder = session.eventRecorder;
                ConsentSettings startupConsent;
                // Manifest defaults for ad or analytics storage win when either is set and source
                // -10 may override the stored consent_source. That source defaults to 100 when
                // absent.
                if ((adStorage != uninitialized || analyticsStorage != uninitialized) && ConsentSettings.canOverride(-10, prefs.getPreferences().getInt("consent_source", 100))) {
                    EnumMap map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_STORAGE, adStorage);
                    map.put(analyticsType, analyticsStorage);
                    startupConsent = new ConsentSettings(map, -10);
                } else {
                    // Labeled blocks pick the startup consent. Leaving noConsent sets it to null,
                    // and leaving consentResolved keeps the value read from the bundle.
                    consentResolved: {
                        noConsent: {
                            // With a non-empty GMP app ID and a stored source of 0, 10, 30 or 40,
                            // consent with source -10 is recorded without the final flag, and no
                            // startup consent is applied below.
                            if (!TextUtils.isEmpty(session.getAppStore().getGmpAppId())) {
                                int source = consent.source;
                                if (source == 0 || source == 30 || source == 10 || source == 30 || source == 30 || source == 40) {
                                    SessionConfig.checkFeature(recorder);
                                    recorder.setConsent(new ConsentSettings(-10), startTime, false);
                                    break noConsent;
                                }
                            }
                            // Without a GMP app ID, consent can come from the init parameters
                            // bundle when source 30 may override the stored source.
                            if (TextUtils.isEmpty(session.getAppStore().getGmpAppId()) && initParams != null) {
                                Bundle bundle = initParams.E;
                                if (bundle != null && ConsentSettings.canOverride(30, prefs.getPreferences().getInt("consent_source", 100))) {
                                    startupConsent = ConsentSettings.fromBundle(30, bundle);
                                    Iterator iterator = startupConsent.values.values().iterator();
                                    // Bundle consent is used only if it sets at least one value.
                                    do {
                                        if (!iterator.hasNext()) {
                                            break noConsent;
                                        }
                                    } while ((ConsentValue) iterator.next() == ConsentValue.UNINITIALIZED);
                                    break consentResolved;
                                }
                            }
                        }
                        startupConsent = null;
                    }
                }
                // A resolved startup consent is recorded with the final flag set and replaces the
                // stored consent. Whichever consent results is then applied.
                if (startupConsent != null) {
                    SessionConfig.checkFeature(recorder);
                    recorder.setConsent(startupConsent, startTime, true);
                    consent = startupConsent;
                }
                SessionConfig.checkFeature(recorder);
                recorder.applyConsent(consent);
                prefs.checkOnWorkerThread();
                // The stored DMA consent source gates which default may replace it, in the same
                // way as storage consent above.
                int dmaSource = ConsentPolicy.parse(prefs.getPreferences().getString("dma_consent_settings", null)).source;
                ConsentValue adPersonalization = config.getConsentDefault("google_analytics_default_allow_ad_personalization_signals", true);
                Logger sessionLogger = session.logger;
                // The ad personalization manifest default is only logged here, not applied.
                if (adPersonalization != uninitialized) {
                    SessionConfig.checkInitialized(sessionLogger);
                    sessionLogger.verbose.logValue("Default ad personalization consent from Manifest", adPersonalization);
                }
                ConsentValue adUserData = config.getConsentDefault("google_analytics_default_allow_ad_user_data", true);
                // A manifest ad user data default wins when source -10 may override the stored DMA
                // source.
                if (adUserData != uninitialized && ConsentSettings.canOverride(-10, dmaSource)) {
                    SessionConfig.checkFeature(recorder);
                    EnumMap map = new EnumMap<>(ConsentType.class);
                    map.put(ConsentType.AD_USER_DATA, adUserData);
                    recorder.setDmaConsent(new ConsentPolicy(map, -10, null, null), true);
                } else if (!TextUtils.isEmpty(session.getAppStore().getGmpAppId()) && (dmaSource == 0 || dmaSource == 30)) {
                    SessionConfig.checkFeature(recorder);
                    recorder.setDmaConsent(new ConsentPolicy(-10, null, null, null), true);
                } else {
                    dmaFromBundle: {
                        if (TextUtils.isEmpty(session.getAppStore().getGmpAppId()) && initParams != null) {
                            Bundle bundle = initParams.E;
                            // Otherwise, without a GMP app ID, DMA consent from the bundle is used
                            // when at least one of its values is set. The same early-exit loop as
                            // above applies.
                            if (bundle != null && ConsentSettings.canOverride(30, dmaSource)) {
                                ConsentPolicy policy = ConsentPolicy.fromBundle(30, bundle);
                                Iterator iterator = policy.values.values().iterator();
                                do {
                                    if (!iterator.hasNext()) {
                                        break dmaFromBundle;
                                    }
                                } while ((ConsentValue) iterator.next() == ConsentValue.UNINITIALIZED);
                                SessionConfig.checkFeature(recorder);
                                recorder.setDmaConsent(policy, true);
                            }
                        }
                    }
                    if (TextUtils.isEmpty(session.getAppStore().getGmpAppId()) && initParams != null) {
                        Bundle bundle = initParams.E;
                        // The allow_personalized_ads user property is set from the bundle only
                        // while no personalized-ads preference is stored, and only when the bundle
                        // yields a value.
                        if (bundle != null && prefs.personalizedAds.get() == null) {
                            Boolean allowPersonalizedAds = ConsentPolicy.readPersonalization(bundle);
                            if (allowPersonalizedAds != null) {
                                SessionConfig.checkFeature(recorder);
                                String value = allowPersonalizedAds.toString();
                                String origin = initParams.C;
                                recorder.setUserProperty(origin, "allow_personalized_ads", value, false, System.currentTimeMillis());
                            }
                        }
                    }
                }
                Boolean tcfEnabled = config.getManifestBoolean("google_analytics_tcf_data_enabled");
                // The TCF client runs unless the manifest explicitly sets
                // google_analytics_tcf_data_enabled to false. A missing flag counts as enabled.
                if (tcfEnabled == null || tcfEnabled) {
                    SessionConfig.checkInitialized(sessionLogger);
                    sessionLogger.debug.log("TCF client enabled.");
                    SessionConfig.checkFeature(recorder);
                    recorder.checkOnWorkerThread();
                    recorder.logger().debug.log("Register tcfPrefChangeListener.");
                    // The task and listener are created once per recorder, and the same listener
                    // object is registered with the default preferences on each run.
                    if (recorder.tcfListener == null) {
                        SessionConfig recorderOwner = (SessionConfig) recorder.owner;
                        recorder.tcfTask = new TcfTask(recorder, recorderOwner, 1);
                        recorder.tcfListener = new k5_2(1, recorder);
                    }
                    recorder.prefs().getDefaultPreferences().registerOnSharedPreferenceChangeListener(recorder.tcfListener);
                    SessionConfig.checkFeature(recorder);
                    recorder.refreshTcfConsent();
                }
                TimestampStore firstOpenTime = prefs.firstOpenTime;
                // First open time is written once, when still 0, using the session start time.
                if (firstOpenTime.get() == 0L) {
                    SessionConfig.checkInitialized(sessionLogger);
                    sessionLogger.verbose.logValue("Persisting first open", startTime);
                    firstOpenTime.set(startTime);
                }
                SessionConfig.checkFeature(recorder);
                ConsentSync consentSync = recorder.tcfState;
                // Pending consent is cleared only when the TCF state is both enabled and has data.
                if (consentSync.isEnabled() && consentSync.hasData()) {
                    SessionPrefs syncPrefs = consentSync.session.sessionPrefs;
                    SessionConfig.checkComponent(syncPrefs);
                    syncPrefs.pendingConsent.set(null);
                }
                startup: {
                    // When uploading is impossible, only diagnostics are logged, and only if
                    // measurement is enabled. The session startup below is skipped.
                    if (!session.canUpload()) {
                        if (session.isMeasurementEnabled()) {
                            SessionConfig.checkComponent(helper);
                            if (!helper.hasPermission("android.permission.INTERNET")) {
                                SessionConfig.checkInitialized(sessionLogger);
                                sessionLogger.error.log("App is missing INTERNET permission");
                            }
                            if (!helper.hasPermission("android.permission.ACCESS_NETWORK_STATE")) {
                                SessionConfig.checkInitialized(sessionLogger);
                                sessionLogger.error.log("App is missing ACCESS_NETWORK_STATE permission");
                            }
                            Context appContext = session.context;
                            // Receiver and service registration are checked only for non-instant
                            // apps that do not use the remote service.
                            if (!ContextWrappers.of(appContext).isInstantApp() && !config.usesRemoteService()) {
                                if (!PackageHelper.isReceiverEnabled(appContext)) {
                                    SessionConfig.checkInitialized(sessionLogger);
                                    sessionLogger.error.log("AppMeasurementReceiver not registered/enabled");
                                }
                                if (!PackageHelper.isServiceEnabled(appContext)) {
                                    SessionConfig.checkInitialized(sessionLogger);
                                    sessionLogger.error.log("AppMeasurementService not registered/enabled");
                                }
                            }
                            SessionConfig.checkInitialized(sessionLogger);
                            sessionLogger.error.log("Uploading is not possible. App measurement disabled");
                        }
                    } else {
                        boolean noGmpAppId = TextUtils.isEmpty(session.getAppStore().getGmpAppId());
                        StringPreference appInstanceId = prefs.appInstanceId;
                        appIdCheck: {
                            // With neither a GMP nor an AdMob app ID, the ID comparison and
                            // storage are skipped.
                            if (noGmpAppId) {
                                AppStore store = session.getAppStore();
                                store.checkInitialized();
                                if (TextUtils.isEmpty(store.admobAppId)) {
                                    break appIdCheck;
                                }
                            }
                            session.ensureConfigLoaded();
                            String gmpAppId = session.getAppStore().getGmpAppId();
                            prefs.checkOnWorkerThread();
                            String storedGmpAppId = prefs.getPreferences().getString("gmp_app_id", null);
                            AppStore store = session.getAppStore();
                            store.checkInitialized();
                            String admobAppId = store.admobAppId;
                            prefs.checkOnWorkerThread();
                            // When either ID differs from the stored one, the stored preferences
                            // are wiped, but measurement_enabled is read first and written back so
                            // the wipe does not change that setting.
                            if (PackageHelper.hasAppIdChanged(gmpAppId, storedGmpAppId, admobAppId, prefs.getPreferences().getString("admob_app_id", null))) {
                                SessionConfig.checkInitialized(sessionLogger);
                                sessionLogger.info.log("Rechecking which service to use due to a GMP App Id change");
                                prefs.checkOnWorkerThread();
                                prefs.checkOnWorkerThread();
                                Boolean measurementEnabled;
                                if (prefs.getPreferences().contains("measurement_enabled")) {
                                    measurementEnabled = prefs.getPreferences().getBoolean("measurement_enabled", true);
                                } else {
                                    measurementEnabled = null;
                                }
                                SharedPreferences.Editor editor = prefs.getPreferences().edit();
                                editor.clear();
                                editor.apply();
                                if (measurementEnabled != null) {
                                    prefs.checkOnWorkerThread();
                                    SharedPreferences.Editor editor2 = prefs.getPreferences().edit();
                                    editor2.putBoolean("measurement_enabled", measurementEnabled);
                                    editor2.apply();
                                }
                                // After an ID change, background and connection state are reset,
                                // first open time restarts at this session's start, and the app
                                // instance ID is dropped.
                                SessionConfig.checkFeature(session.backgroundTask);
                                session.backgroundTask.reset();
                                session.serviceConnector.clearState();
                                session.serviceConnector.reconnect();
                                firstOpenTime.set(startTime);
                                appInstanceId.set(null);
                            }
                            // The current IDs are stored so the next startup compares against
                            // them.
                            String newGmpAppId = session.getAppStore().getGmpAppId();
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor editor = prefs.getPreferences().edit();
                            editor.putString("gmp_app_id", newGmpAppId);
                            editor.apply();
                            AppStore store2 = session.getAppStore();
                            store2.checkInitialized();
                            String newAdmobAppId = store2.admobAppId;
                            prefs.checkOnWorkerThread();
                            SharedPreferences.Editor editor2 = prefs.getPreferences().edit();
                            editor2.putString("admob_app_id", newAdmobAppId);
                            editor2.apply();
                        }
                        // Without analytics storage consent, the stored app instance ID is dropped
                        // before the recorder restores it.
                        if (!prefs.getConsent().isGranted(analyticsType)) {
                            appInstanceId.set(null);
                        }
                        SessionConfig.checkFeature(recorder);
                        recorder.restoreAppInstanceId(appInstanceId.get());
                        SessionConfig.checkComponent(helper);
                        try {
                            // Probing for the remote config class only matters when it fails. Then
                            // any stored feature rollouts are cleared with a warning.
                            helper.context().getClassLoader()
                                    .loadClass("com.google.firebase.remoteconfig.FirebaseRemoteConfig");
                        } catch (ClassNotFoundException e) {
                            StringPreference featureRollouts = prefs.featureRollouts;
                            if (!TextUtils.isEmpty(featureRollouts.get())) {
                                SessionConfig.checkInitialized(sessionLogger);
                                sessionLogger.warning.log("Remote config removed with active feature rollouts");
                                featureRollouts.set(null);
                            }
                        }
                        // With neither app ID, startup stops here, before the session timer or the
                        // service connection are started.
                        if (TextUtils.isEmpty(session.getAppStore().getGmpAppId())) {
                            AppStore store = session.getAppStore();
                            store.checkInitialized();
                            if (TextUtils.isEmpty(store.admobAppId)) {
                                break startup;
                            }
                        }
                        boolean measurementActive = session.isMeasurementEnabled();
                        SharedPreferences preferences = prefs.cachedPreferences;
                        // The deferred collection setting is written only once, when no value is
                        // cached. It is skipped when the manifest sets
                        // firebase_analytics_collection_deactivated to true.
                        if (preferences == null || !preferences.contains("deferred_analytics_collection")) {
                            Boolean deactivated = config.getManifestBoolean("firebase_analytics_collection_deactivated");
                            if (deactivated == null || !deactivated) {
                                prefs.setDeferredCollection(!measurementActive);
                            }
                        }
                        if (measurementActive) {
                            SessionConfig.checkFeature(recorder);
                            recorder.onMeasurementEnabled();
                        }
                        SessionTracker tracker = session.tracker;
                        SessionConfig.checkFeature(tracker);
                        tracker.sessionTimer.start();
                        // Starts the session timer, requests the app instance ID, then queues a
                        // BundleTask with the app record and stored event parameters to run once
                        // the service is connected.
                        session.getServiceConnector().fetchAppInstanceId(new AtomicReference<>());
                        ServiceConnector connector = session.getServiceConnector();
                        Bundle eventParams = prefs.eventParams.get();
                        connector.checkOnWorkerThread();
                        connector.checkInitialized();
                        AppRecord appRecord = connector.buildAppRecord(false);
                        connector.runWhenConnected(new BundleTask(connector, appRecord, eventParams, 2));
                    }
                }
                ea_2.a();
                // A trigger worker thread is started only when the triggers flag is on and
                // triggerUriSupport returns 1, the same checks used for the receiver above.
                if (config.isEnabled(null, Flags.TRIGGERS_ENABLED)) {
                    SessionConfig.checkComponent(helper);
                    helper.checkOnWorkerThread();
                    if (helper.triggerUriSupport() == 1L) {
                        SessionConfig.checkFeature(recorder);
                        TriggerWorker triggerWorker = new TriggerWorker(recorder, 0);
                        new Thread(triggerWorker).start();
                    }
                }
                // Set at the very end, after all the startup steps above have run, including early
                // exits from the startup block.
                prefs.startupFlag.set(true);
                return;
            }
            case 11: {
                ((UploadWrapper) this.payload).manager.ensureInitialized();
                if (((MediaMetadata) this.target).property.getValue() == null) {
                    UploadManager uploadManager = ((UploadWrapper) this.payload).manager;
                    MediaMetadata mediaMetadata = (MediaMetadata) this.target;
                    String packageName = mediaMetadata.packageName;
                    ParcelReader.checkNotNull(packageName);
                    AppRecord sessionRecord = uploadManager.getAppRecord(packageName);
                    if (sessionRecord != null) {
                        uploadManager.clearProperty(mediaMetadata, sessionRecord);
                    }
                    return;
                }
                UploadManager uploadManager2 = ((UploadWrapper) this.payload).manager;
                MediaMetadata mediaMetadata2 = (MediaMetadata) this.target;
                String packageName2 = mediaMetadata2.packageName;
                ParcelReader.checkNotNull(packageName2);
                AppRecord sessionRecord2 = uploadManager2.getAppRecord(packageName2);
                if (sessionRecord2 != null) {
                    uploadManager2.setProperty(mediaMetadata2, sessionRecord2);
                }
                return;
            }
            case 12: {
                EventRecorder eventRecorder = (EventRecorder) this.target;
                List list2 = (List) this.payload;
                eventRecorder.checkOnWorkerThread();
                // Triggers are queued only on API 30 or later. On older platforms the list is
                // ignored.
                if (Build.VERSION.SDK_INT >= 30) {
                    SparseArray timestamps = eventRecorder.prefs().getTriggerTimestamps();
                    for (TrackInfo trackInfo : (List<TrackInfo>) list2) {
                        // A trigger is queued when its source has no stored timestamp or the
                        // stored one is older. Example: stored 100, incoming 150, so it is queued.
                        // Incoming 100 is not, since equal times are skipped.
                        if (!SparseArrays.contains(timestamps, trackInfo.sourceId) || (Long) timestamps.get(trackInfo.sourceId) < trackInfo.timestamp) {
                            eventRecorder.pendingTriggers().add(trackInfo);
                        }
                    }
                    eventRecorder.processTriggers();
                }
                return;
            }
            case 13: {
                MeasurementHelper measurementHelper = (EventRecorder) this.target;
                String str2 = (String) this.payload;
                AppStore store = measurementHelper.appStore();
                // Only a switch from one non-null ID to a different one resets the store. Going
                // from null to "a" stores "a" without a reset, and going from "a" to "b" resets.
                boolean changed = store.lastId != null && !store.lastId.equals(str2);
                store.lastId = str2;
                if (changed) {
                    measurementHelper.appStore().reset();
                }
                return;
            }
            case 14: {
                SessionManager sessionManager = ((EventRecorder) this.payload).sessionManager();
                Long sessionId;
                // A session ID is sent only when analytics storage consent is granted, the session
                // has not expired, and the stored ID is non-zero. Otherwise the target's n0 is
                // called with null.
                if (!sessionManager.prefs().getConsent().isGranted(ConsentType.ANALYTICS_STORAGE)) {
                    sessionManager.logger().notice.log("Analytics storage consent denied; will not get session id");
                    sessionId = null;
                } else {
                    SessionPrefs sessionPrefs = sessionManager.prefs();
                    if (!sessionPrefs.isSessionExpired(System.currentTimeMillis()) && sessionManager.prefs().sessionId.get() != 0L) {
                        sessionId = sessionManager.prefs().sessionId.get();
                    } else {
                        sessionId = null;
                    }
                }
                if (sessionId != null) {
                    PackageHelper packageHelper2 = ((SessionConfig) ((EventRecorder) this.payload).owner).packageHelper;
                    SessionConfig.checkComponent(packageHelper2);
                    packageHelper2.sendSessionId((a1_2) this.target, sessionId);
                    return;
                }
                try {
                    ((a1_2) this.target).n0(null);
                } catch (RemoteException e) {
                    Logger logger2 = ((SessionConfig) ((EventRecorder) this.payload).owner).logger;
                    SessionConfig.checkInitialized(logger2);
                    logger2.error.logValue("getSessionId failed with exception", e);
                }
                return;
            }
            case 15:
                ((EventRecorder) this.payload).setMeasurementEnabled((Boolean) this.target, true);
                return;
            case 16: {
                SessionPrefs prefs = ((EventRecorder) this.payload).prefs();
                ConsentPolicy consentPolicy = (ConsentPolicy) this.target;
                prefs.checkOnWorkerThread();
                prefs.checkOnWorkerThread();
                ConsentPolicy stored = ConsentPolicy.parse(prefs.getPreferences().getString("dma_consent_settings", null));
                // The new DMA policy is stored only if its source may override the stored one.
                // Otherwise it is dropped with a log of the proposed source.
                if (ConsentSettings.canOverride(consentPolicy.source, stored.source)) {
                    SharedPreferences.Editor edit = prefs.getPreferences().edit();
                    edit.putString("dma_consent_settings", consentPolicy.serialized);
                    edit.apply();
                    ((EventRecorder) this.payload).logger().verbose.logValue("Setting DMA consent(FE)", (ConsentPolicy) this.target);
                    ServiceConnector connector = ((EventRecorder) this.payload).serviceConnector();
                    connector.checkOnWorkerThread();
                    connector.checkInitialized();
                    // When the connector is not a remote service, or the remote service version is
                    // at least 241200, a ConsentWriter is queued to run when connected. Otherwise
                    // the connector's consent is reset with false.
                    if (!connector.isRemoteService() || connector.utils().getServiceVersion() >= 241200) {
                        ServiceConnector v = ((EventRecorder) this.payload).serviceConnector();
                        v.checkOnWorkerThread();
                        v.checkInitialized();
                        v.runWhenConnected(new ConsentWriter(v, 1));
                    } else {
                        ((EventRecorder) this.payload).serviceConnector().resetConsent(false);
                    }
                    return;
                }
                ((EventRecorder) this.payload).logger().info.logValue("Lower precedence consent source ignored, proposed source", ((ConsentPolicy) this.target).source);
                return;
            }
            case 17: {
                EventRecorder recorder = ((AppMeasurementDynamiteService) this.payload).y.eventRecorder;
                SessionConfig.checkFeature(recorder);
                EventInterceptor eventInterceptor = (EventInterceptor) this.target;
                recorder.checkOnWorkerThread();
                recorder.checkInitialized();
                // An interceptor may replace itself or be cleared to null, but installing a
                // different non-null one while another is set fails checkState.
                if (eventInterceptor != null && eventInterceptor != recorder.interceptor) {
                    ParcelReader.checkState("EventInterceptor already set.", recorder.interceptor == null);
                }
                recorder.interceptor = eventInterceptor;
                return;
            }
            case 18: {
                ServiceConnector serviceConnector2 = (ServiceConnector) this.payload;
                ScreenEventSender screenEventSender = serviceConnector2.service;
                // With no connected service the current screen is dropped and an error is logged.
                if (screenEventSender == null) {
                    serviceConnector2.logger().error.log("Failed to send current screen to service");
                    return;
                }
                try {
                    Object screen = this.target;
                    long screenId;
                    String screenName;
                    String screenClass;
                    String packageName;
                    // A null screen is sent as ID 0 with no name or class, together with the app's
                    // package name.
                    if ((ScreenEvent) screen == null) {
                        screenId = 0L;
                        screenName = null;
                        screenClass = null;
                        packageName = serviceConnector2.context().getPackageName();
                    } else {
                        screenId = ((ScreenEvent) screen).screenId;
                        screenName = ((ScreenEvent) screen).screenName;
                        screenClass = ((ScreenEvent) screen).screenClass;
                        packageName = serviceConnector2.context().getPackageName();
                    }
                    screenEventSender.setCurrentScreen(screenId, screenName, screenClass, packageName);
                    ((ServiceConnector) this.payload).recordActivity();
                } catch (RemoteException e) {
                    ((ServiceConnector) this.payload).logger().error.logValue("Failed to send current screen to the service", e);
                }
                return;
            }
            case 19: {
                ServiceConnector connector = ((ServiceHolder) this.payload).connector;
                ComponentName componentName = (ComponentName) this.target;
                connector.checkOnWorkerThread();
                // Only a connection that was live is reconnected, so a repeated disconnect
                // callback after service was cleared does nothing.
                if (connector.service != null) {
                    connector.service = null;
                    connector.logger().verbose.logValue("Disconnected from device MeasurementService", componentName);
                    connector.checkOnWorkerThread();
                    connector.reconnect();
                }
                return;
            }
            case 20: {
                ((UploadManager) this.target).ensureInitialized();
                UploadManager uploadManager3 = (UploadManager) this.target;
                Runnable runnable = (Runnable) this.payload;
                uploadManager3.scheduler().checkOnWorkerThread();
                // The pending list is created lazily on the first task, then every added runnable
                // is handled by processPending.
                if (uploadManager3.pendingTasks == null) {
                    uploadManager3.pendingTasks = new ArrayList<>();
                }
                uploadManager3.pendingTasks.add(runnable);
                ((UploadManager) this.target).processPending();
                return;
            }
            case 21: {
                UploadManager uploadManager4 = (UploadManager) this.payload;
                uploadManager4.scheduler().checkOnWorkerThread();
                // Builds each upload component, initializes it and stores it on the manager in
                // this fixed order, then checks the expected count against the initialized count.
                uploadManager4.listeners = new ListenerSet(uploadManager4);
                TriggerStore triggerStore = new TriggerStore(uploadManager4);
                triggerStore.initialize();
                uploadManager4.store = triggerStore;
                AppConfig appConfig = uploadManager4.config();
                ConfigReader configReader = uploadManager4.configSource;
                // The config source must already be set on the manager. checkNotNull fails fast
                // before any later component is built.
                ParcelReader.checkNotNull(configReader);
                appConfig.configSource = configReader;
                BatchUploader batchUploader = new BatchUploader(uploadManager4);
                batchUploader.initialize();
                uploadManager4.batchUploader = batchUploader;
                EventUploader eventUploader = new EventUploader(uploadManager4);
                eventUploader.initialize();
                uploadManager4.eventUploader = eventUploader;
                EventStore eventStore = new EventStore(uploadManager4);
                eventStore.initialize();
                uploadManager4.eventStore = eventStore;
                UploadScheduler uploadScheduler = new UploadScheduler(uploadManager4);
                uploadScheduler.initialize();
                uploadManager4.uploadScheduler = uploadScheduler;
                uploadManager4.serviceFactory = new ServiceFactory(uploadManager4);
                // A mismatch is only logged, and the manager is still marked initialized.
                if (uploadManager4.expectedComponents != uploadManager4.initializedComponents) {
                    Logger k = uploadManager4.logger();
                    Integer expected = Integer.valueOf(uploadManager4.expectedComponents);
                    Integer initialized = Integer.valueOf(uploadManager4.initializedComponents);
                    k.error.logValues(expected, initialized, "Not all upload components initialized");
                }
                uploadManager4.initialized = true;
                // Startup housekeeping follows on the same manager: store cleanup, stale trigger
                // URI removal, first run time, then onStartup.
                UploadManager uploadManager5 = (UploadManager) this.payload;
                uploadManager5.scheduler().checkOnWorkerThread();
                TriggerStore store = uploadManager5.store;
                UploadManager.checkComponent(store);
                store.cleanup();
                TriggerStore triggerStore2 = uploadManager5.store;
                UploadManager.checkComponent(triggerStore2);
                triggerStore2.checkOnWorkerThread();
                triggerStore2.verifyInitialized();
                if (triggerStore2.isDatabaseReady()) {
                    FlagConfig flagConfig = Flags.TRIGGER_URI_MAX_AGE;
                    // A max age of 0 disables the deletion. The abs() also removes rows dated too
                    // far in the future: with max age 1000 and now 5000, rows at 3500 and at 6500
                    // are both deleted.
                    if (((Long) flagConfig.get(null)).longValue() != 0L) {
                        SQLiteDatabase database = triggerStore2.database();
                        int delete = database.delete("trigger_uris",
                                "abs(timestamp_millis - ?) > cast(? as integer)",
                                new String[]{String.valueOf(System.currentTimeMillis()),
                                String.valueOf(flagConfig.get(null))});
                        if (delete > 0) {
                            triggerStore2.logger().verbose.logValue("Deleted stale trigger uris. rowsDeleted", Integer.valueOf(delete));
                        }
                    }
                }
                // First run time is written once, when it is still 0.
                if (uploadManager5.batchUploader.firstRunTime.get() == 0L) {
                    TimestampStore firstRunTime = uploadManager5.batchUploader.firstRunTime;
                    firstRunTime.set(System.currentTimeMillis());
                }
                uploadManager5.onStartup();
                return;
            }
            case 22: {
                TaskSource taskSource = (TaskSource) this.payload;
                // A canceled source task cancels the dependent task without running the
                // continuation.
                if (((Task) (TaskResult) this.target).canceled) {
                    taskSource.task.trySetCanceled();
                    return;
                }
                Object result;
                try {
                    // An ExecutionError whose cause is an Exception is unwrapped so the task holds
                    // that cause. Other causes keep the wrapper.
                    result = taskSource.continuation.then((TaskResult) this.target);
                } catch (ExecutionError e) {
                    if (e.getCause() instanceof Exception) {
                        taskSource.task.setException((Exception) e.getCause());
                    } else {
                        taskSource.task.setException(e);
                    }
                    return;
                } catch (Exception e) {
                    taskSource.task.setException(e);
                    return;
                }
                taskSource.task.setResult(result);
                return;
            }
            case 23: {
                TaskSource taskSource2 = (TaskSource) this.payload;
                TaskResult nextTask;
                try {
                    // The continuation returns another task, whose outcome reaches taskSource2
                    // through the listeners added below.
                    nextTask = (TaskResult) taskSource2.continuation.then((TaskResult) this.target);
                } catch (ExecutionError e) {
                    if (e.getCause() instanceof Exception) {
                        taskSource2.task.setException((Exception) e.getCause());
                    } else {
                        taskSource2.task.setException(e);
                    }
                    return;
                } catch (Exception e) {
                    taskSource2.task.setException(e);
                    return;
                }
                // A null task from the continuation is reported as a NullPointerException instead
                // of leaving the result unset.
                if (nextTask == null) {
                    taskSource2.setException(new NullPointerException("Continuation returned null"));
                } else {
                    // The direct executor runs the forwarding listeners on whichever thread
                    // completes the next task.
                    DirectExecutor executor = TaskExecutors.DIRECT;
                    nextTask.addOnSuccessListener(executor, taskSource2);
                    nextTask.addOnFailureListener(executor, taskSource2);
                    nextTask.addOnCanceledListener(executor, taskSource2);
                }
                return;
            }
            case 24: {
                CompletionListener completionListener = (CompletionListener) this.payload;
                // The listener is read and called under the lock, so any code changing it under
                // the same lock cannot interleave with the call. A null listener is skipped.
                synchronized (completionListener.lock) {
                    Object listener = completionListener.listener;
                    if ((CompleteListener) listener != null) {
                        ((CompleteListener) listener).onComplete((TaskResult) this.target);
                    }
                }
                return;
            }
            case 25: {
                CompletionListener completionListener2 = (CompletionListener) this.payload;
                synchronized (completionListener2.lock) {
                    Object listener = completionListener2.listener;
                    if ((FailureListener) listener != null) {
                        Exception exception = ((TaskResult) this.target).getException();
                        // A failure listener requires the completed task to hold an exception, and
                        // checkNotNull fails otherwise.
                        ParcelReader.checkNotNull(exception);
                        ((FailureListener) listener).onFailure(exception);
                    }
                }
                return;
            }
            case 26: {
                CompletionListener completionListener3 = (CompletionListener) this.payload;
                synchronized (completionListener3.lock) {
                    Object listener = completionListener3.listener;
                    if ((SuccessListener) listener != null) {
                        ((SuccessListener) listener).onSuccess(((TaskResult) this.target).getResult());
                    }
                }
                return;
            }
            case 27: {
                CompletionListener completionListener4 = (CompletionListener) this.payload;
                Task nextTask;
                try {
                    // The success continuation is read from the lock field and given the completed
                    // task's result.
                    nextTask = ((SuccessContinuation) completionListener4.lock).then(((TaskResult) this.target).getResult());
                } catch (ExecutionError e) {
                    if (e.getCause() instanceof Exception) {
                        completionListener4.setException((Exception) e.getCause());
                    } else {
                        completionListener4.setException(e);
                    }
                    return;
                } catch (CancellationException e) {
                    completionListener4.setCanceled();
                    return;
                } catch (Exception e) {
                    completionListener4.setException(e);
                    return;
                }
                // A null returned task is reported as a NullPointerException. Otherwise the
                // dependent task follows the returned task's outcome.
                if (nextTask == null) {
                    completionListener4.setException(new NullPointerException("Continuation returned null"));
                } else {
                    DirectExecutor executor = TaskExecutors.DIRECT;
                    nextTask.addOnSuccessListener(executor, completionListener4);
                    nextTask.addOnFailureListener(executor, completionListener4);
                    nextTask.addOnCanceledListener(executor, completionListener4);
                }
                return;
            }
            case 28:
                // Stores the callable's return value. An Exception is stored as is, and any other
                // Throwable is wrapped in a RuntimeException first.
                try {
                    ((Task) this.target).setResult(((Callable) this.payload).call());
                } catch (Exception e) {
                    ((Task) this.target).setException(e);
                } catch (Throwable th) {
                    ((Task) this.target).setException(new RuntimeException(th));
                }
                return;
            default: {
                // Handles every kind outside 0 to 28. The future must be done for getDone, and its
                // failure is unwrapped from ExecutionException before reaching onFailure.
                Object future = this.target;
                try {
                    FutureUtils.getDone((Future) future);
                } catch (ExecutionException e) {
                    ((TriggerRegistration) this.payload).onFailure(e.getCause());
                    return;
                } catch (RuntimeException e) {
                    ((TriggerRegistration) this.payload).onFailure(e);
                    return;
                } catch (Error e) {
                    ((TriggerRegistration) this.payload).onFailure(e);
                    return;
                }
                TriggerRegistration triggerRegistration = (TriggerRegistration) this.payload;
                ((EventRecorder) triggerRegistration.recorder).checkOnWorkerThread();
                // With RESET_TRIGGER_BACKOFF on, a successful registration resets backoff to 1
                // before processing the next trigger. Without it the backoff is left unchanged.
                // Both paths clear the in-progress flag before processTriggers, so the next
                // trigger can start.
                if (((EventRecorder) triggerRegistration.recorder).config().isEnabled(null, Flags.RESET_TRIGGER_BACKOFF)) {
                    triggerRegistration.onRegistered();
                    EventRecorder recorder = (EventRecorder) triggerRegistration.recorder;
                    recorder.triggerRegistrationInProgress = false;
                    recorder.triggerBackoff = 1;
                    recorder.logger().debug.logValue("Successfully registered trigger URI", ((TrackInfo) triggerRegistration.trigger).uri);
                    ((EventRecorder) triggerRegistration.recorder).processTriggers();
                } else {
                    EventRecorder recorder = (EventRecorder) triggerRegistration.recorder;
                    recorder.triggerRegistrationInProgress = false;
                    recorder.processTriggers();
                    ((EventRecorder) triggerRegistration.recorder).logger().debug.logValue("registerTriggerAsync ran. uri", ((TrackInfo) triggerRegistration.trigger).uri);
                }
                return;
            }
        }
    }

    @Override
    public final String toString() {
        switch (this.kind) {
            case 8: {
                // Links a new node holding the payload after the chain's current link, then
                // returns the chain's string form.
                ToStringChain toStringChain = new ToStringChain(DispatchTask.class.getSimpleName());
                ErrorInfo errorInfo = (ErrorInfo) this.payload;
                EventInterceptor node = new EventInterceptor((Marker) null);
                ((EventInterceptor) toStringChain.link).next = node;
                toStringChain.link = node;
                node.value = errorInfo;
                return toStringChain.toString();
            }
            case 29: {
                // Appends a node holding the trigger registration payload after the helper's tail,
                // then returns the helper's string form.
                ToStringHelper toStringHelper = new ToStringHelper(DispatchTask.class.getSimpleName(), 0);
                TriggerRegistration triggerRegistration = (TriggerRegistration) this.payload;
                ToStringChain node = new ToStringChain();
                ((ToStringChain) toStringHelper.tail).link = node;
                toStringHelper.tail = node;
                node.value = triggerRegistration;
                return toStringHelper.toString();
            }
            default:
                // Every other kind uses Object's default form.
                return super.toString();
        }
    }
}
