package com.rentevan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Service;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.media.AudioManager;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAudioManager;
import org.robolectric.shadows.ShadowContextImpl;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowService;
import org.robolectric.shadows.ShadowStatFs;

/**
 * The system's part around the app under Robolectric, for the start and the tests that need it: the
 * manifest's content providers are created at boot, services that the app starts or binds are
 * created, bound and stopped as Android does, and time passes on the main looper's clock. Use with
 * {@code @Config(shadows = {Host.HostContext.class, Host.HostAudio.class, Host.HostService.class})}.
 */
public final class Host {
    private static Host current;
    private final Map<ComponentName, ServiceController<? extends Service>> services = new HashMap<>();
    private final Map<ComponentName, IBinder> bindings = new HashMap<>();
    private final Map<ServiceConnection, Intent> pending = new HashMap<>();
    private int startId;

    /** Starts the app's process: its content providers are created, as the system does before any activity. */
    @SuppressWarnings("unchecked")
    public static Host boot() throws Exception {
        current = new Host();
        Application app = RuntimeEnvironment.getApplication();
        // The device is a phone named "Pixel 8" (unless a TV named itself) that has picture-in-picture and 16 GB of free storage.
        if (android.provider.Settings.Global.getString(app.getContentResolver(), "device_name") == null) {
            android.provider.Settings.Global.putString(app.getContentResolver(), "device_name", "Pixel 8");
        }
        shadowOf(app.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        // Unbinding does not call onServiceDisconnected on Android (only a dead service does).
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false);
        ShadowStatFs.registerStats("/", 8_000_000, 4_000_000, 4_000_000);
        for (ProviderInfo provider : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_PROVIDERS).providers) {
            Robolectric.buildContentProvider((Class<? extends ContentProvider>) Class.forName(provider.name)).create(provider);
        }
        return current;
    }

    /** Lets the main looper and background work settle (a second). */
    public void settle() throws Exception {
        for (int i = 0; i < 20; i++) {
            ShadowLooper.idleMainLooper();
            startServices();
            pass(50);
        }
    }

    /**
     * Lets MS pass, on the wall clock for background work and on the main looper's clock, in 1 ms steps that keep
     * the wall clock ahead: a runnable posted for a delay that the app measured on the wall clock finds it passed.
     */
    public void pass(long ms) throws Exception {
        for (long t = 0; t < ms; t += 50) {
            for (int i = 0; i < 50; i++) {
                Thread.sleep(1);
                ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
            }
            startServices();
        }
    }

    /** Ends the process: its services are destroyed. */
    public void shutdown() {
        for (ServiceController<? extends Service> controller : services.values()) controller.destroy();
        services.clear();
        current = null;
    }

    /** The running service of the class, or null. */
    public <T extends Service> T service(Class<T> type) {
        for (ServiceController<? extends Service> controller : services.values()) {
            if (type.isInstance(controller.get())) return type.cast(controller.get());
        }
        return null;
    }

    /** Runs the start commands of the services that the app started, creating each service first. */
    private void startServices() {
        reap();
        Intent started;
        while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null) {
            ServiceController<? extends Service> controller = host(started);
            if (controller != null) controller.withIntent(started).startCommand(0, ++startId);
        }
    }

    /** Destroys the services that were stopped. */
    private void reap() {
        List<ComponentName> stopped = new ArrayList<>();
        for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStoppedService()) != null; ) stopped.add(appService(intent));
        for (ComponentName name : new ArrayList<>(services.keySet())) {
            if (!stopped.contains(name) && !shadowOf(services.get(name).get()).isStoppedBySelf()) continue;
            System.out.println("== service stopped " + name.getClassName());
            services.remove(name).destroy();
            bindings.remove(name);
        }
    }

    /** The app's service that the intent names, or null for another app's. */
    private static ComponentName appService(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ResolveInfo info = app.getPackageManager().resolveService(intent, 0);
        if (info == null || !info.serviceInfo.packageName.equals(app.getPackageName())) return null;
        return new ComponentName(info.serviceInfo.packageName, info.serviceInfo.name);
    }

    /** The app's service that the intent names, created (once) and made bindable as the system would; null for another app's. */
    @SuppressWarnings("unchecked")
    private ServiceController<? extends Service> host(Intent intent) {
        Application app = RuntimeEnvironment.getApplication();
        ComponentName name = appService(intent);
        if (name == null) return null;
        ServiceController<? extends Service> controller = services.get(name);
        if (controller == null) {
            System.out.println("== service " + name.getClassName());
            try {
                controller = Robolectric.buildService((Class<? extends Service>) Class.forName(name.getClassName()), intent).create();
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            services.put(name, controller);
            IBinder binder = controller.get().onBind(intent);
            shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent().setComponent(name), name, binder);
            bindings.put(name, binder);
            for (Map.Entry<ServiceConnection, Intent> waiting : new ArrayList<>(pending.entrySet())) {
                if (!name.equals(appService(waiting.getValue()))) continue;
                pending.remove(waiting.getKey());
                shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(waiting.getValue(), name, binder);
                new Handler(Looper.getMainLooper()).post(() -> waiting.getKey().onServiceConnected(name, binder));
            }
        }
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, name, bindings.get(name));
        return controller;
    }

    /** Taps the entry with this title in the bottom-sheet menu showing. */
    public static void tapSheetEntry(String title) {
        android.view.ViewGroup entries = (android.view.ViewGroup) ShadowDialog.getLatestDialog().findViewById(R.id.menu_entry_text).getParent().getParent();
        for (int i = 0; i < entries.getChildCount(); i++) {
            android.widget.TextView text = entries.getChildAt(i).findViewById(R.id.menu_entry_text);
            if (text != null && text.getText().toString().equals(title)) entries.getChildAt(i).performClick();
        }
    }

    /** The app on a television (with -Dtv=true, or always for a test that names Television): the device is one before the app starts. */
    public static class Device extends com.rentevan.MyApplication {
        @Override
        public void onCreate() {
            if (Boolean.getBoolean("tv") || this instanceof Television) {
                shadowOf(getSystemService(android.app.UiModeManager.class)).setCurrentModeType(android.content.res.Configuration.UI_MODE_TYPE_TELEVISION);
                android.provider.Settings.Global.putString(getContentResolver(), "device_name", "Living room TV");
            }
            super.onCreate();
        }
    }

    public static class Television extends Device {
    }

    /** A service that stops itself is destroyed before the work queued after it. */
    @Implements(Service.class)
    public static class HostService extends ShadowService {
        @Implementation
        @Override
        protected void stopSelf() {
            super.stopSelf();
            new Handler(Looper.getMainLooper()).postAtFrontOfQueue(() -> current.reap());
        }
    }

    /** The platform takes a key=value pair without the ';' that Robolectric's AudioManager asks for. */
    @Implements(AudioManager.class)
    public static class HostAudio extends ShadowAudioManager {
        @Implementation
        @Override
        protected void setParameters(String keyValuePairs) {
            super.setParameters(keyValuePairs.endsWith(";") ? keyValuePairs : keyValuePairs + ";");
        }
    }

    /**
     * The system's part in binding: an app's service bound with BIND_AUTO_CREATE is created first; a
     * binding without it waits until the service is created.
     */
    @Implements(className = "android.app.ContextImpl", isInAndroidSdk = false)
    public static class HostContext extends ShadowContextImpl {
        @Implementation
        @Override
        protected boolean bindService(Intent intent, ServiceConnection connection, int flags) {
            ComponentName name = appService(intent);
            if (current != null && name != null && (flags & Context.BIND_AUTO_CREATE) == 0 && !current.services.containsKey(name)) {
                current.pending.put(connection, intent);
                return true;
            }
            if (current == null || name == null) return super.bindService(intent, connection, flags);
            new Handler(Looper.getMainLooper()).post(() -> {
                // As on Android, the start commands sent before the binding arrive before it.
                current.startServices();
                current.host(intent);
                super.bindService(intent, connection, flags);
                // Robolectric records a bound intent as started too; Android delivers no start command for it.
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
            });
            return true;
        }

        /** A binding that still waits for its service is dropped. */
        @Implementation
        @Override
        protected void unbindService(ServiceConnection connection) {
            if (current != null && current.pending.remove(connection) != null) return;
            super.unbindService(connection);
        }
    }
}
