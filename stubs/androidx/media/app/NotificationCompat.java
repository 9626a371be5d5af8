/* Stand-in for AndroidX media's NotificationCompat (served as an AAR, but the code calls it under renamed members): MediaStyle over the platform's. */
package androidx.media.app;

import android.app.Notification;

public class NotificationCompat {
    public static class MediaStyle extends androidx.core.app.NotificationCompat.Style {
        private int[] compact = new int[0];

        public MediaStyle setShowActionsInCompactView(int... actions) {
            compact = actions;
            return this;
        }

        @Override
        protected Notification.Style platform() {
            return new Notification.MediaStyle().setShowActionsInCompactView(compact);
        }
    }
}
