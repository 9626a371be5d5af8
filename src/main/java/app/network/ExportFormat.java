/*
 * Export file types, each carrying the extension that toString returns, for example ".zip" for
 * ZIP.
 */
package app.network;

public enum ExportFormat {
    JSON(".json"),
    ZIP(".zip");

    public final String extension;

    ExportFormat(String extension) {
        this.extension = extension;
    }

    @Override
    public final String toString() {
        return extension;
    }
}
