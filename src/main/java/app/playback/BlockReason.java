/*
 * Constants held in the service's enabledReasons set; removing CAN_PLAY holds playback back.
 */
package app.playback;

public enum BlockReason {

    CAN_PLAY,
    BUFFERING,
    AUDIO_FOCUS,
    ADS
}
