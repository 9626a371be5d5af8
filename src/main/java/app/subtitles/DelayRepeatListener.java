/*
 * Steps the subtitle delay of the fragment's playback service on each press of a press-and-hold
 * button. Kind 0 lowers it by 100000 and any other kind raises it by 100000, then the label is
 * refreshed. The base value comes from the player's getTotalLength(), or 0 when the service has no
 * player. Nothing happens while the fragment has no service.
 */
package app.subtitles;

import app.fileload.PressAndHoldListener;
import app.player2.BasePlayer;
import app.playback.BasePlaybackService;

public final class DelayRepeatListener extends PressAndHoldListener {
    public final int kind;
    public final SubtitlesDialogFragment fragment;

    public DelayRepeatListener(SubtitlesDialogFragment subtitlesDialogFragment, int kind) {
        this.kind = kind;
        this.fragment = subtitlesDialogFragment;
    }

    @Override
    public final void onPress() {
        int kind = this.kind;
        SubtitlesDialogFragment subtitlesDialogFragment = this.fragment;
        switch (kind) {
            case 0:
                BasePlaybackService basePlaybackService = subtitlesDialogFragment.player;
                if (basePlaybackService != null) {
                    BasePlayer basePlayer = basePlaybackService.player;
                    // Example: a reported value of 250000 is set to 150000, which updateDelayText
                    // then shows as 150 after its division by 1000.
                    basePlaybackService.setSubtitleDelay((basePlayer != null ? basePlayer.getTotalLength() : 0L) - 100000);
                    subtitlesDialogFragment.updateDelayText();
                    return;
                }
                return;
            default:
                BasePlaybackService plusService = subtitlesDialogFragment.player;
                if (plusService != null) {
                    BasePlayer plusPlayer = plusService.player;
                    plusService.setSubtitleDelay((plusPlayer != null ? plusPlayer.getTotalLength() : 0L) + 100000);
                    subtitlesDialogFragment.updateDelayText();
                    return;
                }
                return;
        }
    }
}
