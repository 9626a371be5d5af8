/* Stand-in for AndroidX media's PlaybackStateCompat (served as an AAR, but the code calls it under renamed members): the platform PlaybackState. */
package android.support.v4.media.session;

import android.media.session.PlaybackState;

public final class PlaybackStateCompat {
    public static final int STATE_NONE = 0, STATE_STOPPED = 1, STATE_PAUSED = 2, STATE_PLAYING = 3,
            STATE_BUFFERING = 6, STATE_ERROR = 7;
    public static final long ACTION_STOP = 1L, ACTION_PAUSE = 2L, ACTION_PLAY = 4L, ACTION_SEEK_TO = 256L,
            ACTION_PLAY_PAUSE = 512L;

    public final PlaybackState state;

    PlaybackStateCompat(PlaybackState state) {
        this.state = state;
    }

    public int getState() {
        return state.getState();
    }

    public static final class Builder {
        private final PlaybackState.Builder builder = new PlaybackState.Builder();

        public Builder setState(int state, long position, float speed, long updateTime) {
            builder.setState(state, position, speed, updateTime);
            return this;
        }

        public Builder setActions(long actions) {
            builder.setActions(actions);
            return this;
        }

        public PlaybackStateCompat build() {
            return new PlaybackStateCompat(builder.build());
        }
    }
}
