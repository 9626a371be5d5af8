package app.core;

import android.content.Context;

import com.rentevan.MyApplication;

/** The type of MyApplication's companion; its static accessor returns the application Context. */
public class AppContext {
    public static Context getContext() {
        return MyApplication.getAppContext();
    }
}
