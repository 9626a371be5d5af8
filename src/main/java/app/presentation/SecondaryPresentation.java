/*
 * Presents playback on a secondary display with the same members and behaviour as
 * SecondaryDisplay, using the same secondary_display layout and view ids. onCreate caches the five
 * views; until it has run, every other method throws an uninitialized-property exception.
 * setPlaybackVisible switches between the video-plus-progress screens and the idle screen,
 * showInfo and hideInfo control a text overlay, and the getters expose the buffering bar and video
 * layout for the caller to drive.
 */
package app.presentation;

import kotlin.jvm.internal.Intrinsics;
import android.app.Presentation;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.rentevan.MyApplication;
import com.rentevan.R;

import org.videolan.libvlc.util.VLCVideoLayout;

import app.core.AppContext;

public final class SecondaryPresentation extends Presentation implements app.presentation.DisplayView {
    /**
     * Set only by onCreate; null before that, which the methods below turn into an exception.
     */
    public View idleScreen;
    public TextView infoTextView;
    public ProgressBar bufferingProgress;
    public VLCVideoLayout videoLayout;
    public View progressScreen;

    /**
     * Shows the info line first, then sets its text; null becomes an empty string, so the previous
     * message is not left on screen.
     */
    @Override
    public final void showInfo(String text) {
        if(infoTextView != null) {
            infoTextView.setVisibility(View.VISIBLE);
            TextView textView = this.infoTextView;
            if (textView != null) {
                if (text == null) {
                    text = "";
                }
                textView.setText(text);
                return;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("infoTextView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("infoTextView");
            throw null;
        }
    }

    /**
     * The view fields stay null until the platform calls onCreate for this dialog.
     */
    public SecondaryPresentation(Context context, Display display) {
        super(context, display);
    }

    /**
     * true selects the idle state (video and progress GONE, idle screen VISIBLE), false the
     * playback state; getVideoLayout is called first, so an unset layout throws before any
     * visibility changes.
     */
    @Override
    public final void setPlaybackVisible(boolean idle) {
        if(idle) {
            getVideoLayout().setVisibility(View.GONE);

            if(this.progressScreen != null) {
                this.progressScreen.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressScreen");
                throw null;
            }

            if(this.idleScreen != null) {
                this.idleScreen.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("idleScreen");
                throw null;
            }
        } else {
            getVideoLayout().setVisibility(View.VISIBLE);

            if(this.progressScreen != null) {
                this.progressScreen.setVisibility(View.VISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("progressScreen");
                throw null;
            }

            if(this.idleScreen != null) {
                this.idleScreen.setVisibility(View.GONE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("idleScreen");
                throw null;
            }
        }
    }

    /**
     * Starts a fade-out only when the line is currently VISIBLE, then sets it INVISIBLE in every
     * case, so repeated calls are harmless and the line keeps its layout space.
     */
    @Override
    public final void hideInfo() {
        if(infoTextView != null) {
            if (infoTextView.getVisibility() == View.VISIBLE) {
                if(infoTextView != null) {
                    TextView textView = this.infoTextView;
                    if (textView != null) {
                        AppContext appContext = MyApplication.Companion;
                        textView.startAnimation(AnimationUtils.loadAnimation(AppContext.getContext(), android.R.anim.fade_out));
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("infoTextView");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("infoTextView");
                    throw null;
                }
            }
            View textView = this.infoTextView;
            if(textView != null) {
                textView.setVisibility(View.INVISIBLE);
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("infoTextView");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("infoTextView");
            throw null;
        }
    }

    /**
     * Throws instead of returning null while onCreate has not run.
     */
    @Override
    public final ProgressBar getBufferingProgress() {
        ProgressBar progressBar = this.bufferingProgress;
        if (progressBar != null) {
            return progressBar;
        }
        Intrinsics.throwUninitializedPropertyAccessException("bufferingProgress");
        throw null;
    }

    /**
     * Shared by setPlaybackVisible, which therefore throws too when the layout is unset.
     */
    @Override
    public final VLCVideoLayout getVideoLayout() {
        VLCVideoLayout layout = this.videoLayout;
        if (layout != null) {
            return layout;
        }
        Intrinsics.throwUninitializedPropertyAccessException("videoLayout");
        throw null;
    }

    /**
     * Inflates the layout and caches each view, failing fast with a null-check exception if an id
     * is missing; the casts fix the expected view types.
     */
    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.secondary_display);
        View videoLayoutView = findViewById(R.id.remote_video_layout);
        Intrinsics.checkNotNullExpressionValue(videoLayoutView, "findViewById(R.id.remote_video_layout)");
        this.videoLayout = (VLCVideoLayout)videoLayoutView;
        View progressScreenView = findViewById(R.id.progress_screen);
        Intrinsics.checkNotNullExpressionValue(progressScreenView, "findViewById(R.id.progress_screen)");
        this.progressScreen = progressScreenView;
        View idleScreenView = findViewById(R.id.idle_screen);
        Intrinsics.checkNotNullExpressionValue(idleScreenView, "findViewById(R.id.idle_screen)");
        this.idleScreen = idleScreenView;
        View infoView = findViewById(R.id.remote_player_info);
        Intrinsics.checkNotNullExpressionValue(infoView, "findViewById(R.id.remote_player_info)");
        this.infoTextView = (TextView)infoView;
        View progressView = findViewById(R.id.bufferingProgress);
        Intrinsics.checkNotNullExpressionValue(progressView, "findViewById(R.id.bufferingProgress)");
        this.bufferingProgress = (ProgressBar)progressView;
        // Logs under the SecondaryDisplay class name, so entries from both presentation classes
        // share one tag.
        Log.i(SecondaryDisplay.class.toString(), "Secondary display created");
    }
}
