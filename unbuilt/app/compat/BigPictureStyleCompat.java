/*
 * Copies the big-picture and large-icon settings onto a platform Notification.BigPictureStyle
 * bound to the wrapper's builder. For each icon it picks a setter by SDK level. Newer levels
 * convert the icon with the wrapper's context. Older levels use the Bitmap setters, but only for
 * icons whose f() equals 1.
 */
package app.compat;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;

import androidx.core.graphics.drawable.IconCompat;

public final class BigPictureStyleCompat extends NotificationStyle {
    public IconCompat bigLargeIcon;
    public IconCompat bigPictureIcon;
    public boolean showLargeIcon;

    @Override // app.compat.NotificationStyle
    public final void apply(NotificationBuilderWrapper wrapper) {
        Notification.BigPictureStyle style = new Notification.BigPictureStyle(wrapper.builder).setBigContentTitle(null);
        IconCompat iconCompat = this.bigPictureIcon;
        Context context = wrapper.context;
        if (iconCompat != null) {
            if (Build.VERSION.SDK_INT >= 31) {
                BigPictureApi31.setPicture(style, iconCompat.i(context));
            } else if (iconCompat.f() == 1) {
                // Below SDK 31, an icon whose f() is not 1 sets no picture at all.
                style = style.bigPicture(this.bigPictureIcon.c());
            }
        }
        if (this.showLargeIcon) {
            IconCompat iconCompat2 = this.bigLargeIcon;
            if (iconCompat2 != null) {
                // SDK 23 and up takes the converted icon directly. Below 23, the large icon is
                // either a Bitmap from c() or is cleared.
                if (Build.VERSION.SDK_INT >= 23) {
                    BigPictureApi23.setLargeIcon(style, iconCompat2.i(context));
                } else if (iconCompat2.f() == 1) {
                    style.bigLargeIcon(this.bigLargeIcon.c());
                } else {
                    // When large icons are enabled but none can be given as a Bitmap, the large
                    // icon is explicitly set to null.
                    style.bigLargeIcon((Bitmap) null);
                }
            } else {
                style.bigLargeIcon((Bitmap) null);
            }
        }
        // This runs whether or not any icon was set. On SDK 31 and up the picture is not shown
        // when collapsed, and the content description is null.
        if (Build.VERSION.SDK_INT >= 31) {
            BigPictureApi31.setShowWhenCollapsed(style, false);
            BigPictureApi31.setContentDescription(style, null);
        }
    }

    @Override // app.compat.NotificationStyle
    public final String getClassName() {
        return "androidx.core.app.NotificationCompat$BigPictureStyle";
    }
}
