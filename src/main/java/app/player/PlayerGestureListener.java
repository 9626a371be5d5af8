/*
 * Turns touch gestures on the player into playback actions through a GestureDetector built with
 * this listener. A double tap toggles play and pause, and a confirmed single tap shows or hides
 * the overlay. A scroll is sorted by its dominant axis into a horizontal seek preview or a
 * vertical volume or brightness change. Scrolls measure the total displacement from the down
 * event, so the cached starting levels stay fixed for the whole gesture.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.media.AudioManager;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.WindowManager;

import app.fileload.TapGestureListener;
import app.playback.BasePlaybackService;
import app.playback.PlaybackState;
import app.resource.BillingUtils;

import com.rentevan.R;
import com.rentevan.gui.player.PlayerActivity;

public final class PlayerGestureListener extends TapGestureListener {

    public final PlayerActivity activity;
    public final GestureDetector detector;
    /**
     * 0 when no scroll gesture is active, 1 for a horizontal seek, 2 for a vertical volume or
     * brightness change.
     */
    public int gestureType;
    public float scrollDelta;
    /**
     * Start coordinate across the gesture's axis: the start Y for a seek, and the start X for a
     * vertical scroll, which picks volume or brightness.
     */
    public float startCoord;
    /**
     * -1 means not read yet. The first vertical scroll event of a gesture fills it from the music
     * stream, and later events add to that same base.
     */
    public int initialVolume;
    public int initialBrightness;

    public PlayerGestureListener(PlayerActivity activity) {
        this.activity = activity;
        Intrinsics.checkNotNullParameter(activity, "context");
        this.detector = new GestureDetector(activity, this);
        this.initialVolume = -1;
        this.initialBrightness = -1;
    }

    public final boolean togglePlayback(MotionEvent event) {
        PlaybackState state;
        PlayerActivity activity = this.activity;
        BasePlaybackService service = activity.playerService;
        // Only a Playing or Ready service toggles; the double tap is reported as consumed in every
        // case.
        if (service != null
                && ((state = service.status) == PlaybackState.Playing || state == PlaybackState.Ready)) {
            activity.togglePlayPause();
        }
        return true;
    }

    public final boolean handleScroll(MotionEvent event1, MotionEvent event2, float distanceX, float distanceY) {
        if (event1 == null || event2 == null) return false;
        try {
            float deltaY = event2.getY() - event1.getY();
            float deltaX = event2.getX() - event1.getX();
            float absX = Math.abs(deltaX);
            float absY = Math.abs(deltaY);
            PlayerActivity activity = this.activity;
            try {
                if (absX > absY) {
                    // A horizontal seek needs more than 100 px along X and under 150 px along Y. A
                    // move of 120 by 40 seeks, while 90 by 10 resets.
                    if (Math.abs(deltaX) <= 100.0f || Math.abs(deltaY) >= 150.0f) {
                        this.gestureType = 0;
                        activity.scheduleInfoHide(0);
                        this.initialVolume = -1;
                        this.initialBrightness = -1;
                    } else {
                        this.gestureType = 1;
                        this.scrollDelta = deltaX;
                        this.startCoord = event1.getY();
                        event1.getY();
                        seekBy(deltaX, false);
                    }
                } else if (event1.getY() <= 75.0f || Math.abs(deltaY) <= 100.0f || Math.abs(deltaX) >= 150.0f) {
                    this.gestureType = 0;
                    activity.scheduleInfoHide(0);
                    this.initialVolume = -1;
                    this.initialBrightness = -1;
                } else {
                    this.gestureType = 2;
                    this.scrollDelta = -deltaY;
                    this.startCoord = event1.getX();
                    adjustVolumeBrightness(-deltaY, event1.getX(), false);
                }
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        } catch (Exception exception2) {
            exception2.printStackTrace();
        }
        return true;
    }

    public final boolean handleSingleTap(MotionEvent event) {
        PlayerActivity activity = this.activity;
        BasePlaybackService basePlaybackService = activity.playerService;
        if (basePlaybackService != null) {
            if (basePlaybackService.status == PlaybackState.Playing) {
                if (!activity.controlsVisible) {
                    activity.showOverlayTimeout();
                } else {
                    activity.hideOverlay(true);
                }
            } else {
                if (!activity.controlsVisible) {
                    activity.showOverlay();
                }
                // When not playing, a tap never hides the overlay; it also hides the volume
                // overlay unless volumeMode is 3.
                if (activity.volumeMode != 3) {
                    activity.hideVolumeOverlay(true);
                }
            }
        }
        return true;
    }

    public final void seekBy(float distance, boolean isDrag) {
        PlayerActivity activity = this.activity;
        BasePlaybackService service = activity.playerService;
        if (service == null) return;

        PlaybackState state = service.status;
        if (state != PlaybackState.Playing && state != PlaybackState.Ready) return;

        // A swipe across the full screen width moves the position by three minutes
        float sign = Math.signum(distance);
        // The first 100 px the gesture needed to qualify are removed, so the offset starts at zero
        // at that threshold. On a 1080 px wide screen, a 640 px swipe leaves 540 px, half the
        // width, which gives 90000 ms.
        float normalizedDistance = (Math.abs(distance) - 100.0F) * sign;
        long screenWidth = Resources.getSystem().getDisplayMetrics().widthPixels;
        long offsetMs = kotlin.math.MathKt.roundToInt(180000 * (normalizedDistance / screenWidth));
        // The target is clamped between zero and the duration, so a seek never goes before the
        // start or past the end.
        long maxPosition = Math.min(Math.max(service.getCurrentPosition() + offsetMs, 0L), service.getDuration());

        // A committed drag performs the seek; otherwise only a jump-to preview is shown and
        // seekDragging is set.
        if (isDrag) {
            activity.seekDragging = false;
            activity.scheduleInfoHide(0);
            service.seekTo(maxPosition);
        } else {
            activity.seekDragging = true;
            String prefix = activity.getString(R.string.jumpto);
            Intrinsics.checkNotNullExpressionValue(prefix, "getString(R.string.jumpto)");
            String formatted = BillingUtils.formatDuration(maxPosition);
            activity.showInfo(prefix + " " + formatted);
        }
    }

    public final void adjustVolumeBrightness(float distance, float x_position, boolean isDrag) {
        PlayerActivity activity = this.activity;
        if (activity.playerService == null) return;

        float sign = Math.signum(distance);
        float normalizedDistance = (Math.abs(distance) - 100.0F) * sign;
        long screenHeight = Resources.getSystem().getDisplayMetrics().heightPixels;

        // Right half of the screen controls the volume, left half the brightness
        if (x_position > (float) Resources.getSystem().getDisplayMetrics().widthPixels / 2) {
            if (this.initialVolume == -1) {
                AudioManager audioManager = activity.audioManager;
                if (audioManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                    throw null;
                }
                this.initialVolume = audioManager.getStreamVolume(3);
            }

            int currentVolume = this.initialVolume;
            // Scrolling the full screen height changes the volume by twice the maximum. With
            // maxVolume 15 and a 2000 px screen, a 600 px swipe becomes 500 px and 7.5 rounds to
            // 8, so a base of 5 gives 13, clamped to 0..maxVolume.
            int scaledVolume = kotlin.math.MathKt.roundToInt(activity.maxVolume * 2 * (normalizedDistance / screenHeight));
            long newVolume = Math.min(Math.max(currentVolume + scaledVolume, 0), activity.maxVolume);

            AudioManager audioManager2 = activity.audioManager;
            if (audioManager2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("audioManager");
                throw null;
            }
            audioManager2.setStreamVolume(3, (int) newVolume, 0);
            String volumePercent = activity.getString(R.string.volume);
            Intrinsics.checkNotNullExpressionValue(volumePercent, "getString(R.string.volume)");
            // The percentage uses integer division, so 13 of 15 shows 86%.
            activity.showInfo(volumePercent + " " + ((int) newVolume * 100 / activity.maxVolume) + "%");
            activity.scheduleInfoHide(2000);
            // After a committed drag the base is cleared, so the next gesture re-reads the volume.
            if (isDrag) {
                this.initialVolume = -1;
            }
        } else {
            if (this.initialBrightness == -1) {
                this.initialBrightness = activity.getBrightnessLevel();
            }

            int currentBrightness = this.initialBrightness;
            // Brightness works in steps 0 to 15, and the full screen height spans 30 steps. So 500
            // px of a 2000 px screen adds 8 (7.5 rounded).
            int adjusted = kotlin.math.MathKt.roundToInt(30 * (normalizedDistance / screenHeight));
            int newBrightness = Math.min(Math.max(currentBrightness + adjusted, 0), 15);

            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.screenBrightness = newBrightness / 15.0F;
            activity.getWindow().setAttributes(params);

            String brightnessInfo = activity.getString(R.string.brightnessinfo);
            Intrinsics.checkNotNullExpressionValue(brightnessInfo, "getString(R.string.brightnessinfo)");
            activity.showInfo(brightnessInfo + " " + newBrightness);
            activity.scheduleInfoHide(2000);
            if (isDrag) {
                this.initialBrightness = -1;
            }
        }
    }

    @Override
    public final boolean onDoubleTap(MotionEvent event) {
        return togglePlayback(event);
    }

    @Override
    public final boolean onDown(MotionEvent event) {
        // Returning true on down lets the detector go on to report scrolls and taps for the
        // gesture.
        return true;
    }

    @Override
    public final boolean onFling(MotionEvent event1, MotionEvent event2, float velocityX, float velocityY) {
        return false;
    }

    @Override
    public final void onLongPress(MotionEvent event) {
    }

    @Override
    public final boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
        return handleScroll(e1, e2, distanceX, distanceY);
    }

    @Override
    public final void onShowPress(MotionEvent event) {
    }

    @Override
    public final boolean onSingleTapConfirmed(MotionEvent event) {
        return handleSingleTap(event);
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent event) {
        return false;
    }
}
