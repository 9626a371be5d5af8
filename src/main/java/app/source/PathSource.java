package app.source;

import java.io.File;

/** Media from a file on disk. */
public final class PathSource extends proxy.MediaSource {
    public final File file;

    public PathSource(File file) {
        this.file = file;
    }
}
