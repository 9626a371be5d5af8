/*
 * Reacts when a PresentationService arrives through callback a. It releases the activity's local
 * playback service: it hides and detaches the player surface, clears the listeners, drops the
 * reference and unbinds if bound. It then sets the buffering bar to indeterminate and gives the
 * presentation the activity's presentationCallback. Any other service passed to a is ignored, and
 * callbacks c, d and e do nothing.
 */
package app.player;

import android.widget.ProgressBar;

import app.playback.BasePlaybackService;
import app.resource.BillingUtils;

import com.rentevan.gui.player.PlayerActivity;
import com.rentevan.gui.presentation.PresentationService;
import com.rentevan.playback.TorrentPlaybackService;
import com.google.android.gms.common.api.Status;

public final class CastSessionListener implements e6.j_2 {
    public final PlayerActivity activity;

    public CastSessionListener(PlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void a(e6.k_2 service) {
        if (!(service instanceof PresentationService)) {
            return;
        }
        PlayerActivity activity = this.activity;
        // The presentation takes over playback, so the local player is released
        if (activity.playerService != null) {
            BillingUtils.logEvent(activity, "unregister_player");
            BasePlaybackService playerService = activity.playerService;
            if (playerService != null) {
                playerService.setPlayerVisible(false);
                playerService.detachSurface();
                activity.playerAttached = false;
            }
            BasePlaybackService boundService = activity.playerService;
            if (boundService != null) {
                // The listeners are cleared so the released service no longer calls back into the
                // activity.
                boundService.setListener(null);
                if (boundService instanceof TorrentPlaybackService) {
                    ((TorrentPlaybackService) boundService).setStreamListener(null);
                }
            }
            activity.playerService = null;
            // The serviceBound guard keeps unbindService from running for a connection that is not
            // bound, where it would throw.
            if (activity.serviceBound) {
                activity.unbindService(activity.serviceConnection);
                activity.serviceBound = false;
            }
        }
        ProgressBar bufferingProgress = activity.bufferingProgress;
        // The bar must already be set up; if it is null, the method stops with an exception and
        // the presentation gets no callback.
        if (bufferingProgress == null) {
            x7.c_2.w("bufferingProgress");
            throw null;
        }
        bufferingProgress.setIndeterminate(true);
        ((PresentationService) service).callback = activity.presentationCallback;
    }

    @Override
    public final void b(e6.k_2 castRemoteDisplayLocalService) {
        x7.c_2.f("castRemoteDisplayLocalService", castRemoteDisplayLocalService);
    }

    @Override
    public final void c(e6.k_2 castRemoteDisplayLocalService) {
    }

    @Override
    public final void d(Status status) {
    }

    @Override
    public final void e() {
    }
}
