/*
 * Common contract for both player presentations, so callers reach surfaces, progress and info text
 * alike. Both classes get getWindow from their Dialog base.
 */
package com.rentevan.gui.presentation;

import android.view.SurfaceView;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

public interface SecondaryDisplay {
    FrameLayout getSurfaceFrame();
    SurfaceView getVideoSurface();
    SurfaceView getSubtitlesSurface();
    ProgressBar getBufferingProgress();
    void setIdle(boolean show);
    void showInfo(String info);
    void hideInfo();
    Window getWindow();
}
