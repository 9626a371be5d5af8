package playback;

/**
 * Marks a screen that listens to a playback service (PlayerActivity); the service reaches it
 * through its player view.
 */
public interface PlaybackListener {
}
