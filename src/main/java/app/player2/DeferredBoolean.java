package app.player2;

import player.dto.PlayerSettings;

/**
 * Track selection is deferred until invoke() runs, so it uses the track index held in the settings at
 * that moment.
 */
public final class DeferredBoolean extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int mode;
    public final VlcMediaPlayer owner;
    public final PlayerSettings state;

    public DeferredBoolean(VlcMediaPlayer owner, PlayerSettings state, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
        this.state = state;
    }

    @Override
    public final Object invoke() {
        PlayerSettings queue = state;
        VlcMediaPlayer mediaPlayer = owner;
        int mode = this.mode;
        // Mode 0 selects the subtitle track. Any other mode selects the audio track.
        switch (mode) {
            case 0:
                return mediaPlayer.selectSubtitleTrack(queue.spuTrack);
            default:
                return mediaPlayer.selectAudioTrack(queue.audioTrack);
        }
    }
}
