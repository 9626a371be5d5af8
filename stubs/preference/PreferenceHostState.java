/*
 * Stand-in for AndroidX PreferenceManager's default preferences name (androidx.preference is not
 * served), under the names the code calls it by.
 */
package preference;

import android.content.Context;

public final class PreferenceHostState {
    public static String getDefaultSharedPreferencesName(Context context) {
        return context.getPackageName() + "_preferences";
    }

    public static String getSharedPreferencesName(Context context) { return getDefaultSharedPreferencesName(context); }
    public static String getPreferencesName(Context context) { return getDefaultSharedPreferencesName(context); }
    public static String getPrefsName(Context context) { return getDefaultSharedPreferencesName(context); }
    public static String preferencesName(Context context) { return getDefaultSharedPreferencesName(context); }
    public static String getDefaultPreferencesName(Context context) { return getDefaultSharedPreferencesName(context); }
}
