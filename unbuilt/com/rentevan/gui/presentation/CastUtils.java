/*
 * Static helpers for Cast remote display. They keep a shared MediaRouter and a route selector for
 * Cast devices, start the remote display service for a chosen route, reach the presentation it
 * hosts, and keep its ongoing notification. getPresentation and updateNotification act only when
 * the running service is a PresentationService. Notification settings are rebuilt on each start or
 * update, and each build first registers the notification channel on Android O and later.
 */
package com.rentevan.gui.presentation;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.mediarouter.media.MediaRouteSelector;
import androidx.mediarouter.media.MediaRouter;

import com.rentevan.MyApplication;
import com.rentevan.R;
import com.google.android.gms.cast.CastDevice;
import com.google.android.gms.cast.CastMediaControlIntent;
import com.google.android.gms.cast.CastRemoteDisplayLocalService;
import com.google.android.gms.common.api.Status;

public class CastUtils {
    /**
     * Created on first use with the application context and reused afterwards.
     */
    private static MediaRouter mMediaRouter = null;
    private static MediaRouteSelector mMediaRouteSelector = null;

    public static MediaRouter getMediaRouter() {
        if (mMediaRouter == null) {
            mMediaRouter = MediaRouter.getInstance(MyApplication.getAppContext());
        }

        return mMediaRouter;
    }

    public static MediaRouteSelector getMediaRouteSelector() {
        if (mMediaRouteSelector == null) {
            // Built once. It matches routes whose control category is the Cast category for the
            // app id given here.
            mMediaRouteSelector = new MediaRouteSelector.Builder()
                    .addControlCategory(CastMediaControlIntent.categoryForCast("CAST_APP_ID"))
                    .build();
        }

        return mMediaRouteSelector;
    }

    public static CastSecondaryDisplay getPresentation() {
        CastRemoteDisplayLocalService service = CastRemoteDisplayLocalService.getInstance();
        // Returns null when no remote display service is running or when it is not a
        // PresentationService.
        if (service != null && service instanceof PresentationService) {
            return ((PresentationService)service).getPresentation();
        }

        return null;
    }

    private static void initChannels(Context context) {
        // Notification channels exist only from Android O, and NotificationCompat ignores the
        // channel id on older releases, so nothing is created there.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Low importance and no sound keep the casting notice quiet. The id must match the one
        // passed to NotificationCompat.Builder in getNotificationSettings.
        NotificationChannel channel = new NotificationChannel("castNotification", "Cast Notification", NotificationManager.IMPORTANCE_LOW);
        channel.setDescription("Show notification when casting");
        channel.setSound(null, null);
        if (notificationManager == null) return;
        notificationManager.createNotificationChannel(channel);
    }

    private static CastRemoteDisplayLocalService.NotificationSettings getNotificationSettings(String message) {
        // Runs on every call so the channel is registered before the notification that uses it is
        // built.
        initChannels(MyApplication.getAppContext());

        // Marked ongoing, so the notice stays for as long as the service shows it.
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyApplication.getAppContext(), "castNotification")
                .setSmallIcon(R.drawable.ic_silhouette)
                .setOngoing(true)
                .setContentTitle("Rentevan is casting")
                .setContentText(message)
                ;

        return new CastRemoteDisplayLocalService.NotificationSettings.Builder()
                .setNotification(notificationBuilder.build())
                .build();
    }

    public static void startCastService(MediaRouter.RouteInfo route) {
        startCastService(route, null);
    }

    public static void startCastService(MediaRouter.RouteInfo route, CastRemoteDisplayLocalService.Callbacks callbacks) {
        // Routes whose extras carry no Cast device are ignored without any error.
        CastDevice device = CastDevice.getFromBundle(route.getExtras());
        if (device == null) return;

        // Callers that pass null get callbacks that ignore every service event, so the service
        // always receives a non-null callbacks object.
        if (callbacks == null) {
            callbacks = new CastRemoteDisplayLocalService.Callbacks() {
                @Override
                public void onServiceCreated(CastRemoteDisplayLocalService castRemoteDisplayLocalService) {
                }

                @Override
                public void onRemoteDisplaySessionStarted(CastRemoteDisplayLocalService service) {
                }

                @Override
                public void onRemoteDisplaySessionError(Status errorReason) {
                }

                @Override
                public void onRemoteDisplaySessionEnded(CastRemoteDisplayLocalService service) {
                }
            };
        }

        // Starts PresentationService for the device with a notification reading the
        // remote_display_ready string. updateNotification later replaces that text.
        CastRemoteDisplayLocalService.startService(
                MyApplication.getAppContext(),
                PresentationService.class,
                "CAST_APP_ID",
                device,
                getNotificationSettings(MyApplication.getAppContext().getString(R.string.remote_display_ready)),
                callbacks
        );
    }

    public static void updateNotification(String message) {
        CastRemoteDisplayLocalService service = CastRemoteDisplayLocalService.getInstance();
        // Nothing is updated unless a PresentationService is running.
        if (service == null || !(service instanceof PresentationService)) return;
        ((PresentationService)service).updateNotificationSettings(getNotificationSettings(message));
    }
}
