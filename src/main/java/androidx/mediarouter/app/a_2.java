package androidx.mediarouter.app;

import com.rentevan.gui.player.PlayerActivity;

import app.playback.BasePlaybackService;
import mediarouting.Route;
import mediarouting.Router;
import mediarouting.RouterCallback;

/**
 * The player's media-route callback (kind 5): when the selected route changes while a player is
 * attached, the video is laid out again, on the route's presentation display or on this screen.
 */
public final class a_2 extends RouterCallback {
    public final int kind;
    public final Object owner;

    public a_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onRouteSelected(Router router, Route route, int reason) {
        relayout();
    }

    @Override
    public void onRouteUnselected(Router router, Route route, int reason) {
        relayout();
    }

    private void relayout() {
        PlayerActivity activity = (PlayerActivity) owner;
        BasePlaybackService service = activity.playerService;
        if (service == null || !activity.layoutReady) {
            return;
        }
        service.setPlayEnabled(false);
        service.detachVideoLayout();
        activity.configureLayout(false);
        activity.attachPlayer();
    }
}
