/* Stand-in for the library's version lookup under the renamed name the code calls: the app's own version code, from the package manager. */
package version;

import android.content.Context;

public final class VersionInfo {
    public static int getVersionCode() {
        Context context = app.core.AppContext.getContext();
        try {
            return (int) context.getPackageManager().getPackageInfo(context.getPackageName(), 0).getLongVersionCode();
        } catch (Exception e) {
            return -1;
        }
    }
}
