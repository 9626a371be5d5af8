/* Stand-in for AndroidX media's MediaSessionCompat (served as an AAR, but the code calls it under renamed members): hands on to the platform MediaSession. */
package android.support.v4.media.session;

import android.content.Context;
import android.media.session.MediaSession;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;

public class MediaSessionCompat {
    public final MediaSession session;
    public Callback callback;
    public PlaybackStateCompat playbackState;

    public MediaSessionCompat(Context context, String tag) {
        session = new MediaSession(context, tag);
    }

    public void setCallback(Callback callback, Handler handler) {
        this.callback = callback;
        session.setCallback(callback == null ? null : callback.platform, handler);
    }

    public boolean isActive() {
        return session.isActive();
    }

    public void setActive(boolean active) {
        session.setActive(active);
    }

    public void setMetadata(MediaMetadataCompat metadata) {
        session.setMetadata(metadata == null ? null : metadata.metadata);
    }

    public void setPlaybackState(PlaybackStateCompat state) {
        playbackState = state;
        session.setPlaybackState(state == null ? null : state.state);
    }

    public Token getSessionToken() {
        return new Token(session.getSessionToken(), this);
    }

    public void release() {
        session.release();
    }

    public static final class Token {
        public final MediaSession.Token token;
        /** The session it stands for, whose transport controls reach its callback. */
        public final MediaSessionCompat session;

        Token(MediaSession.Token token, MediaSessionCompat session) {
            this.token = token;
            this.session = session;
        }
    }

    /** The media buttons and transport controls that reach the app. */
    public abstract static class Callback {
        /**
         * Only these six transport calls reach the subclass in this stub, whereas the AndroidX
         * Callback also forwards skip, play-from-media and custom-action calls from the platform
         * session.
         */
        final MediaSession.Callback platform = new MediaSession.Callback() {
            @Override public void onPlay() { Callback.this.onPlay(); }
            @Override public void onPause() { Callback.this.onPause(); }
            @Override public void onStop() { Callback.this.onStop(); }
            @Override public void onSeekTo(long position) { Callback.this.onSeekTo(position); }
            @Override public void onFastForward() { Callback.this.onFastForward(); }
            @Override public void onRewind() { Callback.this.onRewind(); }
        };

        public void onPlay() { }
        public void onPause() { }
        public void onStop() { }
        public void onSeekTo(long position) { }
        public void onFastForward() { }
        public void onRewind() { }
    }
}
