/*
 * Opens a content URI read-only through the app context when a player attaches, and closes it on
 * detach.
 */
package app.source;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.IOException;

import app.core.AppContext;
import mediasource.SourceBinding;

/** Media from a content URI: its descriptor is open while a player uses it. */
public final class ContentUriSource extends DescriptorSource implements SourceBinding {
    public final Uri uri;

    public ContentUriSource(Uri uri) {
        this.uri = uri;
    }

    @Override
    public void attach() {
        // A refused or missing URI leaves the descriptor null instead of throwing.
        try {
            descriptor = AppContext.getContext().getContentResolver().openFileDescriptor(uri, "r");
        } catch (IOException | RuntimeException e) {
            descriptor = null;
        }
    }

    @Override
    public void detach() {
        ParcelFileDescriptor open = descriptor;
        // The field is cleared before closing, so a second detach does nothing.
        descriptor = null;
        if (open != null) {
            try {
                open.close();
            } catch (IOException ignored) {
                // already closed
            }
        }
    }
}
