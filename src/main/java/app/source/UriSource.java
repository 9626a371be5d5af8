package app.source;

import android.net.Uri;

/** Media from a URL that the player opens itself. */
public final class UriSource extends proxy.MediaSource {
    public final Uri uri;

    public UriSource(Uri uri) {
        this.uri = uri;
    }
}
