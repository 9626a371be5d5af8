/*
 * Shows the player on a Cast remote display as a CastPresentation. It exposes the surfaces for
 * video and subtitles and switches between the video, progress and idle screens. onCreate inflates
 * the shared secondary_display layout and caches its views, so every getter and setter here must
 * be used only after onCreate has run; before that they see null. PlayerSecondaryDisplay has the
 * same logic on a plain Presentation, so callers can drive both through SecondaryDisplay.
 */
package com.rentevan.gui.presentation;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.SurfaceView;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentevan.MyApplication;
import com.rentevan.R;
import com.google.android.gms.cast.CastPresentation;

public class CastSecondaryDisplay extends CastPresentation implements SecondaryDisplay {
    private View videoScreen = null;
    private View progressScreen = null;
    private View idleScreen = null;
    private TextView infoTextView = null;
    private ProgressBar bufferingProgress = null;
    private SurfaceView videoSurface = null;
    private SurfaceView subtitlesSurface = null;
    private FrameLayout surfaceFrame = null;

    public CastSecondaryDisplay(Context context, Display display) {
        super(context, display);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.secondary_display);
        videoScreen = findViewById(R.id.video_screen);
        progressScreen = findViewById(R.id.progress_screen);
        idleScreen = findViewById(R.id.idle_screen);
        infoTextView = findViewById(R.id.remote_player_info);

        bufferingProgress = findViewById(R.id.bufferingProgress);
        videoSurface = findViewById(R.id.remote_player_surface);
        subtitlesSurface = findViewById(R.id.remote_subtitles_surface);
        surfaceFrame = findViewById(R.id.remote_player_surface_frame);

        // Places the subtitle surface above the video surface in the window. The transparent pixel
        // format lets the video show through wherever no subtitle is drawn.
        subtitlesSurface.setZOrderMediaOverlay(true);
        subtitlesSurface.getHolder().setFormat(PixelFormat.TRANSPARENT);

        Log.i(CastSecondaryDisplay.class.toString(), "Secondary display created");
    }

    @Override
    public FrameLayout getSurfaceFrame() {
        return surfaceFrame;
    }

    @Override
    public SurfaceView getVideoSurface() {
        return videoSurface;
    }

    @Override
    public SurfaceView getSubtitlesSurface() {
        return subtitlesSurface;
    }

    @Override
    public ProgressBar getBufferingProgress() {
        return bufferingProgress;
    }

    @Override
    public void setIdle(boolean show) {
        // Idle hides both the video and progress screens. Leaving idle shows both at once and
        // hides the idle screen.
        if (show) {
            videoScreen.setVisibility(View.GONE);
            progressScreen.setVisibility(View.GONE);
            idleScreen.setVisibility(View.VISIBLE);
        } else {
            videoScreen.setVisibility(View.VISIBLE);
            progressScreen.setVisibility(View.VISIBLE);
            idleScreen.setVisibility(View.GONE);
        }
    }

    @Override
    public void showInfo(String info) {
        infoTextView.setVisibility(View.VISIBLE);
        infoTextView.setText(info);

    }

    @Override
    public void hideInfo() {
        // Fades out only text that is visible, so calling hideInfo again does not replay the
        // animation.
        if (infoTextView.getVisibility() == View.VISIBLE) {
            infoTextView.startAnimation(AnimationUtils.loadAnimation(MyApplication.getAppContext(),  android.R.anim.fade_out));
        }

        // INVISIBLE rather than GONE keeps the info view's space in the layout.
        infoTextView.setVisibility(View.INVISIBLE);
    }
}
