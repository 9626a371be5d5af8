package proxy;

import app.router.MediaRouteSelector;

/**
 * What a player plays from (a file, a descriptor, a URL or a torrent stream), and the app's cast
 * route helpers that live under the same name.
 */
public abstract class MediaSource {
    /** The route selector of the cast receiver app (home screen). */
    public static MediaRouteSelector selector;
    /** The route selector the player screen uses. */
    public static MediaRouteSelector routeSelector;

    /** Whether the media starts paused (set when a player is recreated while paused). */
    public Boolean option;

    /** The media-route control category of a cast receiver application. */
    public static String categoryFor(String applicationId) {
        if (applicationId == null) {
            throw new IllegalArgumentException("applicationId cannot be null");
        }
        return "com.google.android.gms.cast.CATEGORY_CAST/" + applicationId;
    }

    /** Shows the message in the running remote display's notification. */
    public static void showMessage(String message) {
        app.ads.RemoteDisplayService service = app.ads.RemoteDisplayService.getInstance();
        if (service != null) {
            service.updateNotificationSettings(message);
        }
    }

    public void setOption(Boolean option) {
        this.option = option;
    }

    public boolean startsPaused() {
        return Boolean.TRUE.equals(option);
    }
}
