/*
 * Stand-in for Play services' CastRemoteDisplayLocalService (a device framework, not rebuilt): the
 * remote-display service that is running, if any, and the text of its notification.
 */
package app.ads;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public abstract class RemoteDisplayService extends Service {
    private static RemoteDisplayService instance;
    public String notificationText;

    public static RemoteDisplayService getInstance() {
        return instance;
    }

    public void updateNotificationSettings(String text) {
        notificationText = text;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
    }

    @Override
    public void onDestroy() {
        instance = null;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
