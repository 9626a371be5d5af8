/*
 * Callbacks a player uses to report progress, buffering, readiness, stop and play.
 */
package app.player2;

public interface PlaybackListener {
    void onProgress(int progress);

    void onBuffering();

    void onReady();

    void onStop();

    void onPlay();
}
