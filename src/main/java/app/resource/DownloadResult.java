/*
 * Base type for download outcomes; each subclass exposes the file it carries, which is null for a
 * failed result built from a malformed URL.
 */
package app.resource;

import java.io.File;

public abstract class DownloadResult {
    abstract public File getFile();
}
