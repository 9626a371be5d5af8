/*
 * Named playback stages from idle through loading to playing, plus an error state.
 */
package app.playback;

public enum PlaybackState {

    Idle,
    Fetching,
    Buffering,
    Ready,
    Playing,
    Error
}
