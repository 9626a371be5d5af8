/*
 * Tracks the byte block of one file that playback wants prefetched and turns it into a piece
 * range. Fields are guarded by lock: setBlock and isComplete take it, while computeRange does not,
 * so callers hold it first. A null block means no prefetch is running.
 */
package app.torrent.stream;

import com.rentevan.torrent.Torrent;

import kotlin.ranges.IntRange;
import kotlin.ranges.LongRange;

import java.util.concurrent.locks.ReentrantLock;

public final class PrefetchWindow {
    public final FileInfo fileInfo;
    public final ReentrantLock lock;
    public long windowLength;
    public boolean complete;
    public IntRange cachedRange;
    public int percentCached;
    public long lastUpdate;
    public long windowDuration;
    public LongRange block;

    public PrefetchWindow(FileInfo fileInfo, LongRange block) {
        this.fileInfo = fileInfo;
        this.windowDuration = -1;
        this.block = block;
        this.windowLength = -1;
        this.lock = new ReentrantLock();
    }

    // Sizes the look-ahead window from the download speed, smoothed against the previous length.
    public final IntRange computeRange(Torrent torrent) {
        if (block == null) {
            return null;
        }
        // While windowDuration is -1, as the constructor sets it, the range is just the block's
        // own pieces.
        if (windowDuration == -1) {
            cachedRange = torrent.getPieceRangeForBlock(fileInfo.fileIndex, block.getFirst(), block.getLast());
            return cachedRange;
        }

        long s = System.currentTimeMillis();
        // Recomputes at most every 2.5 seconds; earlier calls reuse the last range.
        if (s < lastUpdate + 2500) {
            return cachedRange;
        }

        lastUpdate = s;

        long fileSize = fileInfo.fileSize;

        if (windowDuration == 0) {
            windowDuration = 1000 * 60 * 30; // default: 30 minutes
        }

        // Example: a 1000 MB file, block 100–110 MB, zero speed, no earlier length: 2% of the 900
        // MB left is 18 MB, the max lifts it to 900 MB, the end cap trims 1 byte, and the
        // tenth-of-file cap below cuts it to 100 MB.
        long newLength = (2 * (fileSize - block.getFirst())) / 100;
        if (newLength < 1024 * 1024 * 10) {
            newLength = 1024 * 1024 * 10;
        }

        long sec = (windowDuration / 1000) * 7;
        // With the 30-minute default, dif is getDownSpeed × 1260; a larger dif shrinks the window
        // toward the 2% or 10 MB floor.
        long dif = (torrent.getDownSpeed() * sec) / 10;

        newLength = Math.max(fileSize - block.getFirst() - dif, newLength);

        if (newLength < (block.getLast() - block.getFirst())) {
            newLength = block.getLast() - block.getFirst();
        } else if (newLength > fileSize - block.getFirst() - 1) {
            newLength = fileSize - block.getFirst() - 1;
        }

        if (windowLength != -1) {
            // Keeps 70% of the previous length: 100 MB before and 40 MB now gives 82 MB.
            newLength = (30 * newLength + 70 * windowLength) / 100;
        }

        windowLength = newLength;
        if (windowLength > fileSize / 10) {
            windowLength = fileSize / 10;
        }

        if (windowLength < (block.getLast() - block.getFirst())) {
            windowLength = block.getLast() - block.getFirst();
        } else if (windowLength > fileSize - block.getFirst() - 1) {
            windowLength = fileSize - block.getFirst() - 1;
        }
        long rangeEnd = block.getFirst() + windowLength;
        cachedRange = torrent.getPieceRangeForBlock(fileInfo.fileIndex, block.getFirst(), rangeEnd);
        return cachedRange;
    }

    public final boolean isComplete() {
        lock.lock();
        try {
            return complete;
        } finally {
            lock.unlock();
        }
    }

    /**
     * Resetting derived state means the next computeRange skips both smoothing and the 2.5-second
     * wait.
     */
    public final void setBlock(LongRange block) {
        lock.lock();
        try {
            this.block = block;
            cachedRange = null;
            percentCached = 0;
            windowLength = -1;
            lastUpdate = 0;
        } finally {
            lock.unlock();
        }
    }
}
