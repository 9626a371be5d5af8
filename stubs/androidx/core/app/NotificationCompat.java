/* Stand-in for AndroidX NotificationCompat (served as an AAR, but the code calls it under renamed members): its builder hands on to the platform Notification.Builder. */
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;

import java.util.ArrayList;

public class NotificationCompat {
    public static final int VISIBILITY_PUBLIC = Notification.VISIBILITY_PUBLIC;
    public static final String CATEGORY_RECOMMENDATION = Notification.CATEGORY_RECOMMENDATION;

    public abstract static class Style {
        protected abstract Notification.Style platform();
    }

    public static class Action {
        final Notification.Action platform;

        Action(Notification.Action platform) {
            this.platform = platform;
        }

        public static final class Builder {
            private final Notification.Action.Builder builder;

            public Builder(int icon, CharSequence title, PendingIntent intent) {
                builder = new Notification.Action.Builder(icon, title, intent);
            }

            public Action build() {
                return new Action(builder.build());
            }
        }
    }

    public static class Builder {
        private final Context context;
        private final String channel;
        private int smallIcon;
        private boolean ongoing, onlyAlertOnce, autoCancel, showWhen = true;
        private PendingIntent contentIntent;
        private int visibility;
        private String category;
        private CharSequence contentText, contentTitle;
        private int progressMax, progress;
        private boolean indeterminate;
        private Style style;
        public final ArrayList<Action> mActions = new ArrayList<>();

        public Builder(Context context, String channel) {
            this.context = context;
            this.channel = channel;
        }

        public Builder setSmallIcon(int icon) { smallIcon = icon; return this; }
        public Builder setOngoing(boolean value) { ongoing = value; return this; }
        public Builder setOnlyAlertOnce(boolean value) { onlyAlertOnce = value; return this; }
        public Builder setAutoCancel(boolean value) { autoCancel = value; return this; }
        public Builder setContentIntent(PendingIntent intent) { contentIntent = intent; return this; }
        public Builder setVisibility(int value) { visibility = value; return this; }
        public Builder setShowWhen(boolean value) { showWhen = value; return this; }
        public Builder setCategory(String value) { category = value; return this; }
        public Builder setContentText(CharSequence value) { contentText = value; return this; }
        public Builder setContentTitle(CharSequence value) { contentTitle = value; return this; }
        public Builder setStyle(Style value) { style = value; return this; }
        public Builder addAction(Action action) { mActions.add(action); return this; }

        public Builder setProgress(int max, int value, boolean isIndeterminate) {
            progressMax = max;
            progress = value;
            indeterminate = isIndeterminate;
            return this;
        }

        public Notification build() {
            // Each build starts a fresh platform builder through the constructor that takes a
            // channel, which exists only from API 26, whereas the AndroidX builder also builds
            // notifications on older releases.
            Notification.Builder builder = new Notification.Builder(context, channel)
                    .setSmallIcon(smallIcon).setOngoing(ongoing).setOnlyAlertOnce(onlyAlertOnce)
                    .setAutoCancel(autoCancel).setContentIntent(contentIntent).setVisibility(visibility)
                    .setShowWhen(showWhen).setCategory(category).setContentText(contentText)
                    .setContentTitle(contentTitle).setProgress(progressMax, progress, indeterminate);
            for (Action action : mActions) builder.addAction(action.platform);
            if (style != null) builder.setStyle(style.platform());
            return builder.build();
        }
    }
}
