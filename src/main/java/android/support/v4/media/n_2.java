/*
 * Forwards a media URI get and set on MediaDescription objects to the matching m_2 helpers.
 */
package android.support.v4.media;

import android.media.MediaDescription;
import android.net.Uri;

public abstract class n_2 {
    public static void b(MediaDescription.Builder builder, Uri uri) {
        m_2.r(builder, uri);
    }

    public static Uri a(MediaDescription mediaDescription) {
        return m_2.j(mediaDescription);
    }
}
