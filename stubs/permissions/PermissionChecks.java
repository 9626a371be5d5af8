/* Stand-in for AndroidX ContextCompat.checkSelfPermission under its renamed name. */
package permissions;

import android.content.Context;
import android.os.Process;

public final class PermissionChecks {
    public static int checkPermission(Context context, String permission) {
        return context.checkPermission(permission, Process.myPid(), Process.myUid());
    }
}
