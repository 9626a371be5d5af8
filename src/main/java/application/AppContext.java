package application;

import android.content.Context;

/** The application's context under the other name that part of the code reaches it by; see app.core.AppContext. */
public class AppContext extends app.core.AppContext {
    public static Context getAppContext() {
        return getContext();
    }
}
