/*
 * Stand-in for LibVLC (a renderer, not rebuilt; the real one is native code). It only lets the app's
 * code run: see MediaPlayer and Media for what the stand-in keeps and fires.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.List;

public class LibVLC {
    public final Context context;

    public LibVLC(Context context, List<String> options) {
        this.context = context;
    }

    public LibVLC(Context context) {
        this(context, null);
    }

    public void release() {
    }
}
