/*
 * Adapter whose behaviour depends on the type code and target object it wraps: get either builds a
 * SessionRemote from a provider (type 0) or, for any other type, reads key/value rows from a
 * content provider into a map. Each remaining method casts target to the one class it works with,
 * so only the method that matches the constructed target may be called. These methods serve
 * unrelated roles in crash handling, analytics logging, settings parsing, listener registration
 * and bottom-sheet insets. Only get reads type; the methods share no other state.
 */
package consent;

import android.content.ContentProviderClient;
import android.database.Cursor;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;

import com.google.android.gms.internal.ads.ys;
import com.google.android.gms.internal.measurement.k1_2;
import com.google.android.gms.internal.measurement.m1_2;
import com.google.android.gms.internal.measurement.n1_2;
import com.google.android.gms.internal.measurement.w4_2;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

import app.analytics.EventLogger;
import app.analytics.EventService;
import app.analytics.SessionConfig;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeoutException;

import app.view.InsetsListener;
import app.view.ViewInsets;

import org.json.JSONException;
import org.json.JSONObject;

public final class Delegate implements Factory, EventLogger, InsetsListener {
    /**
     * Selects the branch in get: 0 builds a SessionRemote, and every other value runs the
     * content-provider read.
     */
    public int type;
    /**
     * Each method casts this to the class it needs, so a mismatched target throws
     * ClassCastException.
     */
    public final Object target;

    public Delegate(int i, Object obj) {
        this.type = i;
        this.target = obj;
    }

    public Delegate(DependencyProvider dependencyProvider) {
        this.type = 0;
        this.target = dependencyProvider;
    }

    public Delegate(app.core.Component component) {
        this(10, component);
    }

    @Override
    public final Object get() {
        switch (this.type) {
            case 0:
                com.google.android.gms.internal.cast.o0_2.m(ProtoMessage3.workerExecutor);
                // The target must be a Provider; each call wraps it in a new SessionRemote.
                return new SessionRemote((Provider) this.target);
            default:
                // Reads the key/value configuration rows from the content provider.
                w4_2 loader = (w4_2) this.target;
                // A null client means the provider could not be reached, so the code falls back to
                // an empty map instead of failing.
                ContentProviderClient client = loader.y.acquireUnstableContentProviderClient(loader.z);
                if (client == null) {
                    Log.w("ConfigurationContentLdr", "Unable to acquire ContentProviderClient, using default values");
                    return Collections.emptyMap();
                }
                try {
                    // No selection or arguments are passed, so every row the provider exposes is
                    // returned.
                    Cursor cursor = client.query(loader.z, w4_2.G, null, null, null);
                    try {
                        if (cursor == null) {
                            Log.w("ConfigurationContentLdr", "ContentProvider query returned null cursor, using default values");
                            Map<String, String> emptyMap = Collections.emptyMap();
                            if (cursor != null) {
                                cursor.close();
                            }
                            return emptyMap;
                        }
                        int count = cursor.getCount();
                        if (count == 0) {
                            Map<String, String> emptyMap2 = Collections.emptyMap();
                            if (cursor != null) {
                                cursor.close();
                            }
                            return emptyMap2;
                        }
                        // Up to 256 rows use the compact map; larger results use a HashMap sized
                        // to the count with load factor 1.0, so for example 300 rows fit without a
                        // rehash.
                        Map<String, String> values = count <= 256 ? new app.collection.CompactMap(count) : new HashMap<>(count, 1.0f);
                        while (cursor.moveToNext()) {
                            // Column 0 is the key and column 1 the value; a repeated key keeps the
                            // value from the last such row.
                            values.put(cursor.getString(0), cursor.getString(1));
                        }
                        // If the loop stopped before passing the last row, the read was cut short,
                        // so the partial data is discarded in favour of an empty map.
                        if (cursor.isAfterLast()) {
                            if (cursor != null) {
                                cursor.close();
                            }
                            return values;
                        }
                        Log.w("ConfigurationContentLdr", "Cursor read incomplete (ContentProvider dead?), using default values");
                        Map<String, String> emptyMap3 = Collections.emptyMap();
                        if (cursor != null) {
                            cursor.close();
                        }
                        return emptyMap3;
                    } catch (Throwable th) {
                        // The cursor is closed on the failure path too, and any close error is
                        // attached as suppressed so the original throwable still propagates.
                        if (cursor != null) {
                            try {
                                cursor.close();
                            } catch (Throwable th2) {
                                th.addSuppressed(th2);
                            }
                        }
                        throw th;
                    }
                } catch (RemoteException e) {
                    // A RemoteException from the query also yields an empty map; other exceptions
                    // propagate.
                    Log.w("ConfigurationContentLdr", "ContentProvider query failed, using default values", e);
                    return Collections.emptyMap();
                } finally {
                    // The client is released on every path after it was acquired, including the
                    // returns inside the try.
                    client.release();
                }
        }
    }

    /**
     * Submits crash handling to the controller's worker queue and blocks until the task finishes,
     * holding the controller's monitor so concurrent uncaught exceptions are processed one at a
     * time.
     */
    public final void handleUncaughtException(ys settingsProvider, Thread thread, Throwable th) {
        app.crash.CrashController controller = (app.crash.CrashController) this.target;
        synchronized (controller) {
            String str = "Handling uncaught exception \"" + th + "\" from thread " + thread.getName();
            // Level 3 is debug, so this message appears only when debug logging is enabled for
            // that tag.
            if (Log.isLoggable("FirebaseCrashlytics", 3)) {
                Log.d("FirebaseCrashlytics", str, null);
            }
            // The timestamp is taken before submission, so it records when the exception was
            // handled, not when the task runs.
            long currentTimeMillis = System.currentTimeMillis();
            app.tasks.Task task = controller.worker.queue.submit(new app.crash.UncaughtExceptionTask(controller, currentTimeMillis, th, thread, settingsProvider));
            try {
                // Timeouts and other exceptions while waiting are logged and do not escape this
                // method.
                app.crash.TaskUtils.await(task);
            } catch (TimeoutException e) {
                Log.e("FirebaseCrashlytics", "Cannot send reports. Timed out while fetching settings.", null);
            } catch (Exception e) {
                Log.e("FirebaseCrashlytics", "Error handling uncaught exception", e);
            }
        }
    }

    @Override
    public final void logEvent(String str, String str2, Bundle bundle) {
        if (TextUtils.isEmpty(str)) {
            EventService service = (EventService) this.target;
            SessionConfig sessionConfig = service.config;
            if (sessionConfig != null) {
                app.analytics.Logger logger = sessionConfig.logger;
                SessionConfig.ensureInitialized(logger);
                logger.error.log("AppId not known when logging event", str2);
                return;
            }
            return;
        }
        EventService service2 = (EventService) this.target;
        // Non-empty ids are dispatched asynchronously on the service's scheduler, passing this
        // delegate, the arguments and code 13.
        service2.scheduler().post(new app.util.DispatchRunnable(this, str, str2, bundle, 13));
    }

    /**
     * Only settings_version 3 gets the V3 transform; any other value, such as 2, logs an error and
     * uses the default transform. A missing settings_version makes getInt throw JSONException.
     */
    public final app.settings.Settings parseSettings(JSONObject jSONObject) throws JSONException {
        int i = jSONObject.getInt("settings_version");
        app.settings.SettingsTransform transform;
        if (i != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + i + ". Using default settings values.", null);
            transform = new androidx.datastore.preferences.protobuf.i_2(27);
        } else {
            transform = new app.analytics.SettingsV3Transform(27);
        }
        // The target is passed as the first argument of buildSettings, so it must be castable to
        // that parameter's type.
        return transform.buildSettings((androidx.datastore.preferences.protobuf.i_2) this.target, jSONObject);
    }

    /**
     * Adds the listener at most once, recording a listener-wrapper pair under the list's lock; a
     * duplicate is logged and ignored.
     */
    public final void registerListener(app.measurement.EventListener listener) {
        m1_2 measurement = (m1_2) this.target;
        k1_2 wrapper;
        synchronized (measurement.e) {
            // Duplicates are found by a linear scan comparing the listener with each pair's first
            // element using equals.
            for (int i = 0; i < measurement.e.size(); i++) {
                if (listener.equals(((Pair) measurement.e.get(i)).first)) {
                    String str = measurement.a;
                    Log.w(str, "OnEventListener already registered.");
                    return;
                }
            }
            // The wrapper is created and stored inside the lock, so two concurrent calls cannot
            // both add the same listener.
            wrapper = new k1_2(listener);
            measurement.e.add(new Pair(listener, wrapper));
        }
        // Registration runs outside the lock; when this member is non-null the direct call is
        // tried first, and any of the listed exceptions falls through to the deferred path below.
        if (measurement.i != null) {
            try {
                measurement.i.registerOnMeasurementEventListener(wrapper);
                return;
            } catch (RemoteException | BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | SecurityException | UnsupportedOperationException e) {
                Log.w(measurement.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached both when no direct call was possible and when the direct call failed; success
        // returns early above.
        measurement.f(new n1_2(measurement, wrapper, 2));
    }

    // Picks the log channel for the level and flags, then logs the message with up to three arguments.
    public final void logMessage(int i, String str, List list, boolean z, boolean z2) {
        int[] ordinals = app.analytics.LevelSwitchMap.ordinals;
        // Level 0 is rejected before indexing because ordinals is indexed by level minus one.
        if (i == 0) {
            throw new NullPointerException();
        }
        app.analytics.LogChannel channel;
        switch (ordinals[i - 1]) {
            case 1:
                channel = ((app.analytics.LoggingComponent) this.target).logger().debug;
                break;
            case 2:
                app.analytics.Logger errorLogger = ((app.analytics.LoggingComponent) this.target).logger();
                // For errors the z flag takes priority; otherwise z2 false picks the service
                // channel and z2 true the plain one, so z=false, z2=true logs to error.
                channel = z ? errorLogger.errorMonitored : !z2 ? errorLogger.errorService : errorLogger.error;
                break;
            case 3:
                app.analytics.Logger warnLogger = ((app.analytics.LoggingComponent) this.target).logger();
                channel = z ? warnLogger.warnMonitored : !z2 ? warnLogger.warnService : warnLogger.warn;
                break;
            case 4:
                channel = ((app.analytics.LoggingComponent) this.target).logger().verbose;
                break;
            default:
                // Any ordinal outside 1 to 4 logs to info.
                channel = ((app.analytics.LoggingComponent) this.target).logger().info;
                break;
        }
        int size = list.size();
        if (size == 0) {
            channel.log(str);
            return;
        }
        // Zero to three arguments are passed through; a longer list logs the message alone, so
        // four arguments log only str.
        if (size != 1) {
            if (size == 2) {
                channel.log(str, list.get(0), list.get(1));
                return;
            } else if (size != 3) {
                channel.log(str);
                return;
            } else {
                channel.log(str, list.get(0), list.get(1), list.get(2));
                return;
            }
        }
        channel.log(str, list.get(0));
    }

    @Override
    public final ViewInsets applyWindowInsets(View view, ViewInsets insets) {
        app.sheet.SheetDialog dialog = (app.sheet.SheetDialog) this.target;
        app.sheet.InsetsCallback callback = dialog.insetsCallback;
        if (callback != null) {
            // Removing the previous callback first keeps stale callbacks from piling up on each
            // insets change.
            dialog.behavior.W.remove(callback);
        }
        app.sheet.SheetDialog dialog2 = (app.sheet.SheetDialog) this.target;
        dialog2.insetsCallback = new app.sheet.InsetsCallback(dialog2.sheet, insets);
        app.sheet.SheetDialog dialog3 = (app.sheet.SheetDialog) this.target;
        dialog3.insetsCallback.attachWindow(dialog3.getWindow());
        app.sheet.SheetDialog dialog4 = (app.sheet.SheetDialog) this.target;
        BottomSheetBehavior bottomSheetBehavior = dialog4.behavior;
        app.sheet.InsetsCallback callback2 = dialog4.insetsCallback;
        ArrayList arrayList = bottomSheetBehavior.W;
        // The contains check keeps the new callback from being added twice.
        if (!arrayList.contains(callback2)) {
            arrayList.add(callback2);
        }
        return insets;
    }
}
