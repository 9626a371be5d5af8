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

    /** Starts the remote display for a route that was selected. */
    public static void applyRoute(mediarouting.Route route, Object callbacks) {
        android.content.Context context = app.core.AppContext.getContext();
        context.startService(new android.content.Intent(context, com.rentevan.gui.presentation.PresentationService.class));
    }

    /** Shows the message in the running remote display's notification. */
    public static void showMessage(String message) {
        app.ads.RemoteDisplayService service = app.ads.RemoteDisplayService.getInstance();
        if (service != null) {
            service.updateNotificationSettings(message);
        }
    }

    /** Writer part (SafeParcelWriter): starts an object, returns where its fields start. */
    public static int beginObjectHeader(android.os.Parcel parcel, int id) {
        return beginField(parcel, id);
    }

    /** Writer part: closes the object or field that starts at start. */
    public static void finishObjectHeader(android.os.Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    /** Writer part: a string field; a null string writes nothing. */
    public static void writeString(android.os.Parcel parcel, int id, String value) {
        if (value != null) {
            int start = beginField(parcel, id);
            parcel.writeString(value);
            finishObjectHeader(parcel, start);
        }
    }

    /** Writer part: the header of a field of known size (4 for a boolean or an int). */
    public static void writeHeader(android.os.Parcel parcel, int id, int size) {
        parcel.writeInt((size << 16) | id);
    }

    /** Writer part: a parcelable field; a null one writes nothing. */
    public static void writeParcelable(android.os.Parcel parcel, int id, android.os.Parcelable value, int flags) {
        if (value != null) {
            int start = beginField(parcel, id);
            value.writeToParcel(parcel, flags);
            finishObjectHeader(parcel, start);
        }
    }

    private static int beginField(android.os.Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    public void setOption(Boolean option) {
        this.option = option;
    }

    public boolean startsPaused() {
        return Boolean.TRUE.equals(option);
    }
}
