/*
 * Declares what a player screen must offer: an info text line, a playback-versus-idle toggle, and
 * its buffering bar and video surface.
 */
package app.presentation;

import android.widget.ProgressBar;

import org.videolan.libvlc.util.VLCVideoLayout;

public interface DisplayView {
    void showInfo(String text);

    void setPlaybackVisible(boolean idle);

    void hideInfo();

    ProgressBar getBufferingProgress();

    VLCVideoLayout getVideoLayout();
}
