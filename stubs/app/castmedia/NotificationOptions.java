/* Stand-in for the Cast framework's NotificationOptions (a device framework, not rebuilt) under the renamed name the app builds; the app passes them nowhere. */
package app.castmedia;

import java.util.List;

public final class NotificationOptions {
    public static final List<String> DEFAULT_ACTIONS = List.of("com.google.android.gms.cast.framework.action.TOGGLE_PLAYBACK",
            "com.google.android.gms.cast.framework.action.STOP_CASTING");
    public static final int[] DEFAULT_COMPACT_ACTIONS = {0, 1};

    public NotificationOptions(List<String> actions, int[] compactActions, long skipStepMs, String targetActivityClassName,
            int smallIcon, int stopLiveStream, int pause, int play, int skipNext, int skipPrev, int forward, int forward10,
            int forward30, int rewind, int rewind10, int rewind30, int disconnect, int imageSize, int castingTo,
            int stopLiveStreamText, int pauseText, int playText, int skipNextText, int skipPrevText, int forwardText,
            int forward10Text, int forward30Text, int rewindText, int rewind10Text, int rewind30Text, int disconnectText,
            Object actionsProvider, boolean skipToNextSlot, boolean skipToPrevSlot) {
    }
}
