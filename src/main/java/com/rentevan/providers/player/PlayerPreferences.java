/*
 * Reads player settings from the default shared preferences and builds a LibVLC instance from
 * PlayerOptions.
 */
package com.rentevan.providers.player;

import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

import androidx.preference.PreferenceManager;
import app.core.AppContext;
import org.videolan.libvlc.LibVLC;

/** The app's default preferences as the players read them, and a LibVLC made from them. */
public final class PlayerPreferences {
    /**
     * Created when the class loads, so the application context must already be set by then.
     */
    public static final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(AppContext.getContext());

    public static LibVLC createLibVlc(PlayerOptions options) {
        // Only flags that are set add arguments. With bold, background and forceGles2 all false,
        // the list holds just the size and colour options.
        List<String> args = new ArrayList<>();
        args.add("--freetype-rel-fontsize=" + options.subtitlesSize);
        if (options.subtitlesBold) {
            args.add("--freetype-bold");
        }
        args.add("--freetype-color=" + options.subtitlesColor);
        if (options.subtitlesBackground) {
            args.add("--freetype-background-opacity=128");
        }
        if (options.forceGles2) {
            args.add("--vout=android_display,none");
        }
        // Each call creates a new LibVLC, which the caller then holds.
        return new LibVLC(AppContext.getContext(), args);
    }
}
