package android.support.v4.media.session;

import app.playback.BasePlaybackService;

/**
 * Media-session callbacks of the app, by kind: 1 is a playback service's own session, whose
 * transport controls play, pause, seek and stop the service.
 */
public final class SessionCallback extends MediaSessionCompat.Callback {
    public final int kind;
    public final Object target;

    public SessionCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onPlay() {
        if (kind == 1) ((BasePlaybackService) target).resumePlayback();
    }

    @Override
    public void onPause() {
        if (kind == 1) ((BasePlaybackService) target).pausePlayback();
    }

    @Override
    public void onSeekTo(long position) {
        if (kind == 1) ((BasePlaybackService) target).seekTo(position);
    }

    @Override
    public void onStop() {
        if (kind == 1) ((BasePlaybackService) target).stopPlayback();
    }
}
