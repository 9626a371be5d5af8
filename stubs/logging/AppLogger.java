/* Stand-in for Lottie's logger under the renamed name the code calls; it writes to the platform log. */
package logging;

import android.util.Log;

public final class AppLogger {
    public static void error(String message, Throwable error) {
        Log.e("LOTTIE", message, error);
    }
}
