/*
 * Stand-in for Play services' CastRemoteDisplayLocalService (a device framework, not rebuilt): the
 * remote-display service that is running, if any, and its notification, which runs it in the foreground.
 * It ends itself when its route is unselected.
 */
package app.ads;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import mediarouting.Route;
import mediarouting.Router;
import mediarouting.RouterCallback;

/**
 * Keeps the running service in a static and stops itself when any route is unselected; the
 * notification takes a text and uses a fixed channel and id.
 */
public abstract class RemoteDisplayService extends Service {
    private static RemoteDisplayService instance;
    public String notificationText;
    private final RouterCallback routeEnded = new RouterCallback() {
        @Override
        public void onRouteUnselected(Router router, Route route, int reason) {
            instance = null;
            stopSelf();
        }
    };

    public static RemoteDisplayService getInstance() {
        return instance;
    }

    public void updateNotificationSettings(String text) {
        notificationText = text;
        getSystemService(NotificationManager.class).createNotificationChannel(
                new NotificationChannel("remote_display", "Remote display", NotificationManager.IMPORTANCE_LOW));
        startForeground(0x52440, new Notification.Builder(this, "remote_display").setContentTitle("Remote display")
                .setContentText(text).setSmallIcon(android.R.drawable.ic_media_play).build());
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Router.getInstance(this).addCallback(null, routeEnded, 0);
    }

    @Override
    public void onDestroy() {
        Router.getInstance(this).removeCallback(routeEnded);
        if (instance == this) instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
