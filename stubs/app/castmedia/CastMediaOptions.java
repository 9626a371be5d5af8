/* Stand-in for the Cast framework's CastMediaOptions (a device framework, not rebuilt) under the renamed name the app builds; the stand-in shows no media notification. */
package app.castmedia;

public final class CastMediaOptions {
    public CastMediaOptions(String mediaIntentReceiverClassName, String expandedControllerActivityClassName, Object imagePicker,
            NotificationOptions notificationOptions, boolean disableRemoteControlNotification, boolean mediaSessionEnabled) {
    }
}
