/*
 * Download outcome that just carries a file, with no checks on it.
 */
package app.resource;

import java.io.File;

public final class FileDownloadResult extends DownloadResult {
    public final File file;

    public FileDownloadResult(File file) {
        this.file = file;
    }

    @Override
    public final File getFile() {
        return file;
    }
}
