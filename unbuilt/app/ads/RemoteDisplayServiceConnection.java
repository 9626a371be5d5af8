/*
 * Starts a remote display session once a RemoteDisplayService binds. onServiceConnected first
 * claims the static sInstance slot under LOCK; if another service holds it, the caller gets status
 * 2200 and the connection unbinds. Otherwise it hands the session data to the service, registers a
 * media route callback and a broadcast receiver, moves the service to the foreground, submits the
 * start call through the service's client and then tells the caller the service is ready. A lost
 * connection reports status 2201, and both failure paths clear CONNECTING and unbind.
 */
package app.ads;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;

import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.common.api.Status;

import apicall.TaskCallBuilder;
import binding.ServiceBinder;
import calls.StartRemoteDisplayCall;
import castcore.CastLogger;
import common.ParcelReader;
import compat.ReceiverCompat;
import app.work.runtime.Delegate;
import notifications.LifecycleObserverHelper;
import receivers.DisconnectReceiver;
import routing.MediaRouteSelector;
import routing.MediaRouterCompat;
import settings.CastOptions;
import proxy.MediaSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class RemoteDisplayServiceConnection implements ServiceConnection {
    public final String applicationId;
    public final CastDevice device;
    public final CastOptions castOptions;
    public final LifecycleObserverHelper notificationOptions;
    public final Context context;
    public final SessionCallbacks callback;

    public RemoteDisplayServiceConnection(CastDevice castDevice, CastOptions castRemoteDisplayOptions, LifecycleObserverHelper foregroundNotificationOptions, Context context, SessionCallbacks sessionCallbacks) {
        // The application id comes from this constant, not from a constructor argument.
        this.applicationId = "YOUR_CAST_APP_ID";
        this.device = castDevice;
        this.castOptions = castRemoteDisplayOptions;
        this.notificationOptions = foregroundNotificationOptions;
        this.context = context;
        this.callback = sessionCallbacks;
    }

    @Override
    public final void onServiceConnected(ComponentName component, IBinder binder) {
        // The cast only works for a LocalBinder, so the service must run in this process; any
        // other binder type throws ClassCastException.
        RemoteDisplayService service = ((LocalBinder) binder).service;
        String appId = this.applicationId;
        CastDevice castDevice = this.device;
        CastOptions options = this.castOptions;
        LifecycleObserverHelper foreground = this.notificationOptions;
        Context ctx = this.context;
        SessionCallbacks cb = this.callback;
        service.logCall("startRemoteDisplaySession");
        ParcelReader.assertMainThread("Starting the Cast Remote Display must be done on the main thread");
        boolean alreadyStarted = false;
        CastLogger logger = null;
        // LOCK makes the check and the claim of sInstance one step, so when two connections race
        // only the first becomes the instance.
        synchronized (RemoteDisplayService.LOCK) {
            if (RemoteDisplayService.sInstance == null) {
                RemoteDisplayService.sInstance = service;
            } else {
                alreadyStarted = true;
                logger = RemoteDisplayService.TAG;
                Log.w(logger.tag, logger.format("An existing service had not been stopped before starting one", new Object[0]));
            }
        }
        if (alreadyStarted) {
            // Another session already owns the service, so this connection gives up and unbinds
            Log.e(logger.tag, logger.format("Connected but unable to get the service instance", new Object[0]));
            SessionCallbacks cb3 = this.callback;
            // Status code 2200 with no message tells the caller the service was already taken.
            Status status = new Status(2200, null, null, null);
            cb3.onFailure(status);
            RemoteDisplayService.CONNECTING.set(false);
            // Unbinding a connection that is already unbound throws IllegalArgumentException,
            // which is logged and ignored here.
            try {
                ServiceBinder.getInstance().unbind(this.context, this);
            } catch (IllegalArgumentException unused) {
                RemoteDisplayService.TAG.log("No need to unbind service, already unbound");
            }
            return;
        }
        // The caller is held weakly, so it can be collected while the session runs; that is why
        // the reference is checked for null before onServiceReady.
        service.callbackRef = new WeakReference<>(cb);
        service.applicationId = appId;
        service.device = castDevice;
        service.context = ctx;
        service.connection = this;
        // The router is created once and reused on later connections of the same service.
        if (service.mediaRouter == null) {
            service.mediaRouter = MediaRouterCompat.getInstance(service.getApplicationContext());
        }
        String appId2 = service.applicationId;
        ParcelReader.checkNotEmpty(appId2, "applicationId is required.");
        // The route category is derived from the non-empty application id checked just above; a
        // null result stops the start with an IllegalArgumentException.
        String constructControlCategory = MediaSource.getCategory(appId2);
        if (constructControlCategory == null) {
            throw new IllegalArgumentException("category must not be null");
        }
        ArrayList<String> arrayList = new ArrayList<>();
        if (!arrayList.contains(constructControlCategory)) {
            arrayList.add(constructControlCategory);
        }
        Bundle extras = new Bundle();
        extras.putStringArrayList("controlCategories", arrayList);
        MediaRouteSelector build = new MediaRouteSelector(extras, arrayList);
        service.logCall("addMediaRouterCallback");
        service.mediaRouter.addCallback(build, service.routerCallback, 4);
        // This value is replaced below once the notification options are resolved.
        service.notification = (Notification) foreground.notification;
        service.receiver = new DisconnectReceiver(null);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.google.android.gms.cast.remote_display.ACTION_NOTIFICATION_DISCONNECT");
        // The session-ended action matches the broadcast PendingIntent built later, so this
        // receiver gets the event that intent sends.
        filter.addAction("com.google.android.gms.cast.remote_display.ACTION_SESSION_ENDED");
        if (Build.VERSION.SDK_INT >= 33) {
            ReceiverCompat.registerReceiver(service, service.receiver, filter);
        } else {
            DisconnectReceiver receiver = service.receiver;
            if (Build.VERSION.SDK_INT >= 33) {
                ReceiverCompat.registerReceiverWithFlags(service, receiver, filter, Build.VERSION.SDK_INT >= 33 ? 2 : 0);
            } else {
                service.registerReceiver(receiver, filter);
            }
        }
        // The caller's options are copied field by field into a new holder that the service keeps.
        LifecycleObserverHelper c = new LifecycleObserverHelper();
        Notification notification = (Notification) foreground.notification;
        c.notification = notification;
        c.pendingIntent = (PendingIntent) foreground.pendingIntent;
        c.channelId = (String) foreground.channelId;
        c.channelName = (String) foreground.channelName;
        service.notificationOptions = c;
        // Without a supplied notification, the service builds its own via
        // createNotification(false) and records that in usingDefaultNotification.
        if (notification == null) {
            service.usingDefaultNotification = true;
            service.notification = service.createNotification(false);
        } else {
            service.usingDefaultNotification = false;
            service.notification = notification;
        }
        // startForeground needs a notification, so this must come after the choice above.
        service.startForeground(RemoteDisplayService.NOTIFICATION_ID, service.notification);
        service.logCall("startRemoteDisplay");
        Intent intent = new Intent("com.google.android.gms.cast.remote_display.ACTION_SESSION_ENDED");
        ParcelReader.checkNotEmpty(service.context, "activityContext is required.");
        // Limiting the intent to the activity context's package keeps the broadcast inside that
        // app; the context was set on the service above and checkNotEmpty guards it.
        intent.setPackage(service.context.getPackageName());
        PendingIntent broadcast = PendingIntent.getBroadcast(service, 0, intent, com.google.android.gms.internal.cast.k0_2.a);
        Delegate delegate = new Delegate(27, service);
        String appId3 = service.applicationId;
        ParcelReader.checkNotEmpty(appId3, "applicationId is required.");
        RemoteDisplayClient client = service.client;
        String str = service.applicationId;
        CastOptions options2 = options;
        int i = options2.flags;
        TaskCallBuilder b = TaskCallBuilder.create();
        b.methodKey = 8401;
        b.remoteCall = new StartRemoteDisplayCall(client, i, delegate, broadcast, castDevice, str);
        // The start call runs asynchronously; its outcome goes to a ProtoMessage4 listener on the
        // service, while onServiceReady below fires without waiting for it.
        client.submit(1, b.build()).addListener(new ProtoMessage4(service, 0));
        SessionCallbacks cb2 = service.callbackRef.get();
        if (cb2 != null) {
            cb2.onServiceReady(service);
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Same cleanup as the busy path above, but with code 2201 and a message.
        RemoteDisplayService.TAG.log("onServiceDisconnected");
        Status status = new Status(2201, "Service Disconnected", null, null);
        this.callback.onFailure(status);
        RemoteDisplayService.CONNECTING.set(false);
        try {
            ServiceBinder.getInstance().unbind(this.context, this);
        } catch (IllegalArgumentException unused) {
            RemoteDisplayService.TAG.log("No need to unbind service, already unbound");
        }
    }
}
