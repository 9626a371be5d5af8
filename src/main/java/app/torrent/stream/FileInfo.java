/*
 * Holds one torrent file's index, name, path and size, set once by the constructor and read by the
 * streaming session and prefetch window.
 */
package app.torrent.stream;

public final class FileInfo {
    public final int fileIndex;
    public final String fileName;
    public final String filePath;
    public final long fileSize;

    public FileInfo(int fileIndex, String fileName, String filePath, long fileSize) {
        this.fileIndex = fileIndex;
        this.fileName = fileName;
        this.filePath = filePath;
        this.fileSize = fileSize;
    }
}
