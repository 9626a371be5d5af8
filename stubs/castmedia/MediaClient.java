/*
 * Stand-in for the Cast framework's RemoteMediaClient (a device framework, not rebuilt): the media
 * loaded on the device and its player state. A load starts playing; pause, play and seek change the
 * state; callbacks hear every change and progress listeners the position.
 */
package castmedia;

import java.util.ArrayList;
import java.util.List;

import com.google.android.gms.cast.LoadRequest;

public final class MediaClient {
    public static final int PLAYER_STATE_IDLE = 1, PLAYER_STATE_PLAYING = 2, PLAYER_STATE_PAUSED = 3,
            PLAYER_STATE_BUFFERING = 4;
    public final List<LoadRequest> loads = new ArrayList<>();
    public final List<Callback> callbacks = new ArrayList<>();
    public final List<ProgressListener> progressListeners = new ArrayList<>();
    public LoadRequest request;
    public int playerState = PLAYER_STATE_IDLE;
    public long position;

    public interface Callback {
        void onStatusUpdated();
    }

    public interface ProgressListener {
        void onProgressUpdated(long progress, long duration);
    }

    public void registerCallback(Callback callback) {
        callbacks.add(callback);
    }

    public void unregisterCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void addProgressListener(ProgressListener listener, long interval) {
        if (!progressListeners.contains(listener)) {
            progressListeners.add(listener);
        }
    }

    public void removeProgressListener(ProgressListener listener) {
        progressListeners.remove(listener);
    }

    public void load(LoadRequest request) {
        loads.add(request);
        this.request = request;
        position = request.currentTime;
        setState(request.autoplay ? PLAYER_STATE_PLAYING : PLAYER_STATE_PAUSED);
    }

    public void play() {
        if (request != null) setState(PLAYER_STATE_PLAYING);
    }

    public void pause() {
        if (request != null) setState(PLAYER_STATE_PAUSED);
    }

    public void seek(long position) {
        this.position = position;
        for (ProgressListener listener : new ArrayList<>(progressListeners)) {
            listener.onProgressUpdated(position, -1L);
        }
    }

    public void setState(int state) {
        playerState = state;
        for (Callback callback : new ArrayList<>(callbacks)) {
            callback.onStatusUpdated();
        }
    }

    public boolean hasMediaSession() {
        return request != null;
    }

    public boolean isPlaying() {
        return playerState == PLAYER_STATE_PLAYING;
    }

    public boolean isPaused() {
        return playerState == PLAYER_STATE_PAUSED;
    }

    /**
     * Under the name the app calls it by: whether the media is held paused (CommonPlayer reports
     * that as the service's paused state).
     */
    public boolean isBuffering() {
        return playerState == PLAYER_STATE_PAUSED;
    }

    public int getState() {
        return playerState;
    }

    public long getPosition() {
        return position;
    }
}
