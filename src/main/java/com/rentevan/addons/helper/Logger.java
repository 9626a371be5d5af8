/*
 * Writes addon messages to the Android log at debug, error, info or warning level, tagging each
 * entry with the addon's id. Each method turns its argument into text with toString. A null
 * argument, or one whose toString returns null, is logged as the word "null".
 */
package com.rentevan.addons.helper;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import app.addon.Addon;

public final class Logger {
    private final Addon addon;

    public Logger(Addon addon) {
        Intrinsics.checkNotNullParameter(addon, "addon");
        this.addon = addon;
    }

    /**
     * The assignment inside the condition runs only for a non-null obj; for example, d(42) logs
     * "42" and d(null) logs "null".
     */
    public final void d(Object obj) {
        String tag = this.addon.props.id;
        String message;
        if (obj == null || (message = obj.toString()) == null) {
            message = "null";
        }
        Log.d(tag, message);
    }

    public final void e(Object obj) {
        String tag = this.addon.props.id;
        String message;
        if (obj == null || (message = obj.toString()) == null) {
            message = "null";
        }
        Log.e(tag, message);
    }

    public final void i(Object obj) {
        String tag = this.addon.props.id;
        String message;
        if (obj == null || (message = obj.toString()) == null) {
            message = "null";
        }
        Log.i(tag, message);
    }

    public final void w(Object obj) {
        String tag = this.addon.props.id;
        String message;
        if (obj == null || (message = obj.toString()) == null) {
            message = "null";
        }
        Log.w(tag, message);
    }
}
