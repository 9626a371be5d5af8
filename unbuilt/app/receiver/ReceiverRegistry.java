/*
 * Wraps Context calls that register broadcast receivers and start foreground services.
 */
package app.receiver;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import app.permissions.Permissions;
import app.text.Strings;

public abstract class ReceiverRegistry {
    /**
     * With flag bit 4 set and no permission, the app must hold its own dynamic-receiver
     * permission, and registration uses that permission with no flags. Otherwise only bit 1 of
     * flags is passed on; for example, flags 5 with a permission given registers with flags 1.
     */
    public static Intent registerReceiver(Context context, BroadcastReceiver broadcastReceiver, IntentFilter intentFilter, String permission, Handler handler, int flags) {
        // A not-exported receiver without its own permission is guarded by the app's dynamic receiver permission.
        if ((flags & 4) != 0 && permission == null) {
            permission = context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION";
            // Any result other than 0 from the check is treated as not holding the permission, and
            // registration stops with an exception.
            if (Permissions.check(context, permission) != 0) {
                throw new RuntimeException(Strings.concat("Permission ", permission, " is required by your application to receive broadcasts, please add it to your manifest"));
            }
            return context.registerReceiver(broadcastReceiver, intentFilter, permission, handler);
        }
        return context.registerReceiver(broadcastReceiver, intentFilter, permission, handler, flags & 1);
    }

    /**
     * Delegates to Context.startForegroundService, a method that exists only from API level 26.
     */
    public static ComponentName startForegroundService(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
