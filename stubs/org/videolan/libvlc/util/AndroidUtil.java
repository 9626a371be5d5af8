/* Stand-in for LibVLC's AndroidUtil (see LibVLC): a file path as a file URI. */
package org.videolan.libvlc.util;

import android.net.Uri;

import java.io.File;

public final class AndroidUtil {
    public static Uri PathToUri(String path) {
        return Uri.fromFile(new File(path));
    }
}
