/*
 * Outcome of a finished download, holding the file that was written. The URL is checked for null
 * but not stored, and a null file throws at construction.
 */
package app.resource;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.net.URL;

public final class SuccessDownloadResult extends DownloadResult {
    public final File file;

    public SuccessDownloadResult(URL url, File file) {
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(file, "file");

        this.file = file;
    }

    @Override
    public final File getFile() {
        return file;
    }
}
