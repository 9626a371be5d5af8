/* Stand-in for AndroidX PreferenceManager (served as an AAR, but the code calls it under renamed members): the default preferences of the app. */
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceManager {
    public static SharedPreferences getDefaultSharedPreferences(Context context) {
        return context.getSharedPreferences(getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
    }

    public static String getDefaultSharedPreferencesName(Context context) {
        return preference.PreferenceHostState.getDefaultSharedPreferencesName(context);
    }
}
