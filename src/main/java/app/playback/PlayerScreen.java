package app.playback;

/**
 * The screen a playback service shows its state on (PlayerActivity); the service keeps it as its
 * player view.
 */
public interface PlayerScreen {
}
