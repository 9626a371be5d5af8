/*
 * Outcome of a download that did not succeed. The file may be null, as when Downloader rejects a
 * malformed URL.
 */
package app.resource;

import java.io.File;

public final class FailedDownloadResult extends DownloadResult {
    public final File file;

    public FailedDownloadResult(File file) {
        this.file = file;
    }

    @Override
    public final File getFile() {
        return file;
    }
}
