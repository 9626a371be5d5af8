package jobs;

import com.rentevan.torrent.Torrent;

/** Kind 1: the bytes of one file of a torrent that are downloaded. */
public final class Task extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final Torrent torrent;
    public final int kind;
    public final Integer fileIndex;

    public Task(Torrent torrent, int kind, Integer fileIndex) {
        super(0);
        this.torrent = torrent;
        this.kind = kind;
        this.fileIndex = fileIndex;
    }

    @Override
    public Object invoke() {
        return torrent.getCompletedBytes(fileIndex);
    }
}
