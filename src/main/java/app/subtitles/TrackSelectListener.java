package app.subtitles;

import app.player2.BasePlayer;
import app.playback.BasePlaybackService;

/**
 * Passes a tapped row position straight to the player. Kind 0 goes to setIndex (audio list) and
 * any other kind to setRepeatMode, which selects the subtitle track (subtitle list). The tap is ignored while the service has no
 * player.
 */
public final class TrackSelectListener implements TrackListener {
    public final int kind;
    public final BasePlaybackService player;

    public TrackSelectListener(BasePlaybackService basePlaybackService, int kind) {
        this.kind = kind;
        this.player = basePlaybackService;
    }

    @Override
    public final void onClick(int position) {
        int kind = this.kind;
        BasePlaybackService basePlaybackService = this.player;
        switch (kind) {
            case 0:
                BasePlayer basePlayer = basePlaybackService.player;
                if (basePlayer != null) {
                    basePlayer.setIndex(position);
                    return;
                }
                return;
            default:
                BasePlayer subtitlesPlayer = basePlaybackService.player;
                if (subtitlesPlayer != null) {
                    subtitlesPlayer.setRepeatMode(position);
                    return;
                }
                return;
        }
    }
}
