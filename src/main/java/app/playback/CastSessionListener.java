/*
 * Moves playback between the local player and the cast player in BasePlaybackService as the cast
 * session changes. Each handler that does work first returns if the service is released, then logs
 * an analytics event. Ending records whether the player was ready and releases it; ended builds a
 * new player with that flag and either hands it to the open PlayerActivity or, with no screen,
 * blocks play and sets pendingPlay. Starting unbinds the activity from the service and shows an
 * indeterminate buffering bar; started and start failure rebuild the layout and reattach. The
 * startPaused value used by ended is only the one from ending if ending ran first.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.os.Handler;
import android.view.View;
import android.widget.ProgressBar;

import com.rentevan.gui.player.PlayerActivity;

import app.player2.BasePlayer;

import app.resource.BillingUtils;

public final class CastSessionListener implements app.cast.SessionManagerListener {

    /**
     * Recorded while the session is ending and handed to recreatePlayer after it has ended: the
     * local player starts paused when the cast player was not playing.
     */
    public boolean startPaused;

    /**
     * Service whose player, screen and flags every handler reads and changes.
     */
    public final BasePlaybackService service;

    public CastSessionListener(BasePlaybackService service) {
        this.service = service;
    }

    @Override
    public final void onSessionEnded(app.cast.CastManager session, int state) {
        Intrinsics.checkNotNullParameter(session, "session");
        BasePlaybackService playbackService = this.service;
        // A released service gets no new player and no analytics events; each handler that does
        // work stops at this check.
        if (playbackService.released) {
            return;
        }
        Context context = playbackService;
        BillingUtils.logAnalyticsEvent(context, "cast_ended");
        playbackService.recreatePlayer(this.startPaused, true);
        // With a screen open, the activity's detachPlayer runs before the new player is refreshed;
        // with no screen there is nothing to attach to.
        PlayerScreen playerScreen = playbackService.playerView;
        if (playerScreen != null) {
            ((PlayerActivity) playerScreen).detachPlayer();
            BasePlayer player = playbackService.player;
            if (player != null) {
                player.refresh();
            }
        } else {
            // Removing CAN_PLAY from the enabled reasons and pausing keeps the new local player
            // from playing on its own; pendingPlay is set for other code to act on.
            playbackService.enabledReasons.remove(BlockReason.CAN_PLAY);
            playbackService.pausePlayback();
            playbackService.pendingPlay = true;
        }
    }

    @Override
    public final void onSessionEnding(app.cast.CastManager session) {
        Intrinsics.checkNotNullParameter(session, "session");
        BasePlaybackService playbackService = this.service;
        if (playbackService.released) {
            return;
        }
        Context context = playbackService;
        BillingUtils.logAnalyticsEvent(context, "cast_ending");
        // Any state where isReady returns false counts as paused, so startPaused is true then.
        this.startPaused = !playbackService.isReady();
        BasePlayer controller = playbackService.player;
        if (controller != null) {
            // The player is released here but not replaced; onSessionEnded builds the next one.
            controller.release();
        }
    }

    /**
     * Resuming only checks its arguments for null and does nothing else.
     */
    @Override
    public final void onSessionResuming(app.cast.CastManager session, String status) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(status, "s");
    }

    /**
     * Resume failure is ignored beyond the null check.
     */
    @Override
    public final void onSessionResumeFailed(app.cast.CastManager session, int volume) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public final void onSessionStarted(app.cast.CastManager session, String name) {
        Intrinsics.checkNotNullParameter(session, "session");
        Intrinsics.checkNotNullParameter(name, "s");
        BasePlaybackService playbackService = this.service;
        if (playbackService.released) {
            return;
        }
        Context context = playbackService;
        BillingUtils.logAnalyticsEvent(context, "cast_started");
        // After the session starts, the player is made again (a cast player now) and refreshed. The
        // screen is laid out again only if its activity is still bound to a service.
        playbackService.recreatePlayer(null, false);
        BasePlayer controller = playbackService.player;
        if (controller != null) {
            controller.refresh();
        }
        PlayerScreen playerView = playbackService.playerView;
        if (playerView != null) {
            PlayerActivity playerActivity = (PlayerActivity) playerView;
            BasePlaybackService basePlaybackService = playerActivity.playerService;
            if (basePlaybackService != null) {
                playerActivity.configureLayout(false);
                playerActivity.attachPlayer();
            }
        }
    }

    @Override
    public final void onSessionStarting(app.cast.CastManager session) {
        Intrinsics.checkNotNullParameter(session, "session");
        BasePlaybackService playbackService = this.service;
        if (playbackService.released) {
            return;
        }
        Context context = playbackService;
        BillingUtils.logAnalyticsEvent(context, "cast_starting");
        // Without an open screen, starting only logs the event and leaves the service alone.
        PlayerScreen playerView = playbackService.playerView;
        if (playerView != null) {
            PlayerActivity playerActivity = (PlayerActivity) playerView;
            Handler handler = playerActivity.messageHandler;
            if (handler != null) {
                // Queued messages with what-code 2 are dropped before the activity unregisters
                // from the service.
                handler.removeMessages(2);
            }
            BillingUtils.logAnalyticsEvent(playerActivity, "unregister_player");
            BasePlaybackService basePlaybackService = playerActivity.playerService;
            if (basePlaybackService != null) {
                // Play is disabled and the video layout detached before serviceRegistered is
                // cleared, and only when the activity is still bound.
                basePlaybackService.setPlayEnabled(false);
                basePlaybackService.detachVideoLayout();
                playerActivity.serviceRegistered = false;
            }
            // Play, forward and backward buttons are hidden and the buffering bar is shown as
            // indeterminate. If any of these views is null,
            // Intrinsics.throwUninitializedPropertyAccessException gets that field's name and throws.
            View view = playerActivity.playButton;
            if (view != null) {
                view.setVisibility(View.INVISIBLE);
                View view2 = playerActivity.forwardButton;
                if (view2 != null) {
                    view2.setVisibility(View.INVISIBLE);
                    View view3 = playerActivity.backwardButton;
                    if (view3 != null) {
                        view3.setVisibility(View.INVISIBLE);
                        View view4 = playerActivity.bufferingProgress;
                        if (view4 != null) {
                            view4.setVisibility(View.VISIBLE);
                            ProgressBar progressBar = playerActivity.bufferingProgress;
                            if (progressBar != null) {
                                progressBar.setIndeterminate(true);
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("bufferingProgress");
                                throw null;
                            }
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("bufferingProgress");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("backwardButton");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("forwardButton");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("playButton");
                throw null;
            }
        }
    }

    /**
     * A resumed session needs no action here beyond the null check.
     */
    @Override
    public final void onSessionResumed(app.cast.CastManager session, boolean muted) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    /**
     * A suspended session needs no action here beyond the null check.
     */
    @Override
    public final void onSessionSuspended(app.cast.CastManager session, int state) {
        Intrinsics.checkNotNullParameter(session, "session");
    }

    @Override
    public final void onSessionStartFailed(app.cast.CastManager session, int state) {
        Intrinsics.checkNotNullParameter(session, "session");
        // No new player is made on failure: starting did not release the player, so the same one
        // is reattached to a rebuilt layout.
        BasePlaybackService playbackService = this.service;
        if (playbackService.released) {
            return;
        }
        Context context = playbackService;
        BillingUtils.logAnalyticsEvent(context, "cast_start_failed");
        PlayerScreen playerView = playbackService.playerView;
        if (playerView != null) {
            PlayerActivity playerActivity = (PlayerActivity) playerView;
            playerActivity.configureLayout(false);
            playerActivity.attachPlayer();
        }
    }
}
