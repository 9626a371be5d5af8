package sorting;

import java.util.Comparator;

import app.torrent.stream.FileInfo;

/**
 * Orders the files of a torrent (kind 5): the largest first, so the main video heads the list.
 */
public final class FileSizeComparator implements Comparator<FileInfo> {
    public final int kind;

    public FileSizeComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(FileInfo a, FileInfo b) {
        return Long.compare(b.fileSize, a.fileSize);
    }
}
