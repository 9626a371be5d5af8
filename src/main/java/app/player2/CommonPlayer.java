/*
 * Shared logic for players controlled through a CastConnector, which each subclass supplies
 * through getController. Each command reads the controller's MediaClient when it is called and
 * does nothing if that client is null. onEndReached turns the controller's state into one
 * PlaybackListener callback, and on request it disconnects the controller and resets the service's
 * status and audio focus. The ended flag is cleared there once media is present.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import app.cast.CastManager;
import app.cast2.CastConnector;
import app.playback.BasePlaybackService;
import app.playback.PlaybackState;

import castmedia.MediaClient;

import app.resource.BillingUtils;

import org.json.JSONObject;

import app.parcel.ParcelReader;

import player.dto.PlayerSettings;

/**
 * Base for players driven through a CastConnector controller. Seek, pause and play state all go
 * through its MediaClient.
 */
public abstract class CommonPlayer extends BasePlayer {

    public boolean ended;

    public CommonPlayer(BasePlaybackService callback, CastManager castManager) {
        super(callback);
        // Without a cast session the service is told to show an error, but construction still
        // completes.
        if (castManager.getSession() == null) {
            if (callback != null) callback.showCastError();
        }
    }

    @Override
    public void seekTo(long position) {
        MediaClient mediaClient = getController().mediaClient;

        if (mediaClient != null) {
            mediaClient.seek(position);
        }
    }

    public JSONObject toJson() {
        return null;
    }

    public void onStopped() {
    }

    /**
     * Stores the client's position in the settings, or 0 without a client, before reporting stop.
     * getPosition later returns this saved value.
     */
    public void saveState() {
        PlayerSettings settings = queue;
        if (settings != null) {
            MediaClient mediaClient = getController().mediaClient;
            settings.position = mediaClient != null ? mediaClient.getPosition() : 0L;
        }
        if (callbacks != null) callbacks.onStop();
    }

    public void onEndReached(boolean release) {
        CastConnector controller = getController();

        boolean hasMedia = controller.hasMedia();
        PlaybackListener callback = callbacks;
        // At most one callback fires: play when media is present, progress 0 when playing or
        // paused without media, and buffering when the client is buffering and neither of the
        // others holds.
        if (hasMedia) {
            ended = false;
            if (callback != null) callback.onPlay();
        } else if (controller.isPlayingOrPaused()) {
            if (callback != null) callback.onProgress(0);
        } else {
            MediaClient mediaClient = controller.mediaClient;
            if (mediaClient != null && mediaClient.isBuffering() && !controller.isPlayingOrPaused()) {
                if (callback != null) callback.onBuffering();
            }
        }

        if (release) {
            getController().disconnect();
            if (callback != null) {
                // The cast holds because BasePlayer stores the constructor's BasePlaybackService
                // as callbacks.
                BasePlaybackService service = (BasePlaybackService) callback;
                BillingUtils.logAnalyticsEvent(service, "end_reached");
                service.setStatus(PlaybackState.Ready, false);
                service.setAudioFocus(false);
            }
        }
    }

    public void onMessage(String msg) {
        Intrinsics.checkNotNullParameter(msg, "msg");
    }

    @Override
    public long getPosition() {
        return queue != null ? queue.position : 0L;
    }

    @Override
    public boolean isPlaying() {
        return getController().hasMedia();
    }

    public abstract CastConnector getController();

    @Override
    public final void pause() {
        CastConnector controller = getController();
        MediaClient mediaClient = controller.mediaClient;
        if (mediaClient != null) {
            // This must run on the main thread.
            ParcelReader.checkMainThread("Must be called from the main thread.");
            mediaClient.pause();
        }
    }
}
