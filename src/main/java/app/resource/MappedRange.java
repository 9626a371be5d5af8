/*
 * One class serving three unrelated uses chosen by constructor, with data, offset and length
 * changing meaning in each. With a plain lock object, offset is a minimum interval and length the
 * time of the last tryAcquire success, which makes a rate limiter. With a FileChannel, offset and
 * length bound a window of the file that p maps and feeds to digests, and a_4 reports length. With
 * a list, length is an upper limit and addRange keeps the list as sorted, merged ByteRanges.
 */
package app.resource;

import android.os.SystemClock;

import adservices.ServiceRegistry;

import com.google.android.gms.internal.ads.r7_2;

import java.io.IOException;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

public final class MappedRange implements r7_2 {
    public Object data;
    public long offset;
    public long length;

    /**
     * length starts at Long.MIN_VALUE, so offset + length is far below any clock reading and the
     * first tryAcquire succeeds.
     */
    public MappedRange(long offset) {
        length = Long.MIN_VALUE;
        data = new Object();
        this.offset = offset;
    }

    /**
     * offset is 0 here, so addRange accepts ranges from 0 up to length.
     */
    public MappedRange(long length, int kind) {
        offset = 0L;
        this.length = length;
        data = new ArrayList();
    }

    public MappedRange(FileChannel channel, long position, long size) {
        this.data = channel;
        this.offset = position;
        this.length = size;
    }

    @Override
    public final long a_4() {
        return this.length;
    }

    public final void setOffset(long position) {
        // Takes the same lock as tryAcquire, so a check never reads the interval midway through a
        // change.
        synchronized (this.data) {
            this.offset = position;
        }
    }

    /**
     * Succeeds once at least offset milliseconds have passed since the last success, and records
     * now as the new time. For example, with offset 1000 and the last success at 5000, a call at
     * 5999 fails and one at 6000 succeeds.
     */
    public final boolean tryAcquire() {
        synchronized (this.data) {
            ServiceRegistry.instance.clock.getClass();

            long now = SystemClock.elapsedRealtime();
            if (this.offset + this.length <= now) {
                this.length = now;
                return true;
            }

            return false;
        }
    }

    @Override
    public final void p(MessageDigest[] messageDigests, long position, int size) throws IOException {
        // position is relative to the window, so the mapping starts at offset + position; the
        // bytes are loaded into memory before hashing.
        MappedByteBuffer mbb = ((FileChannel) this.data).map(FileChannel.MapMode.READ_ONLY, this.offset + position, size);
        mbb.load();

        for (int i = 0; i < messageDigests.length; i++) {
            MessageDigest messageDigest = messageDigests[i];

            // Each update consumes the buffer up to its limit, so the position is reset to feed
            // the same bytes to every digest.
            mbb.position(0);
            messageDigest.update(mbb);
        }
    }

    // Inserts the range in sorted order, then merges overlapping or adjacent ranges.
    public final void addRange(long start, long end) {
        // Rejects a range that starts before offset, ends before it starts or ends past length,
        // returning without any change.
        if (start < this.offset || end < start || end > this.length) return;

        ByteRange newRange = new ByteRange(start, end);

        int i = 0;
        for(int max = ((List)this.data).size(); i < max; ++i) {
            ByteRange r = (ByteRange)((List)this.data).get(i);
            // Inserts before the first range that sorts after the new one, by start and then by
            // end. i = -1 marks that the insert happened; otherwise the range is appended at the
            // end.
            if (start < r.start || (start == r.start && end < r.end)) {
                ((List)this.data).add(i, newRange);
                i = -1;
                break;
            }
        }

        if (i != -1) {
            ((List)this.data).add(newRange);
        }

        List newList = new ArrayList();
        // get(0) cannot fail, because the list holds at least the range just added.
        ByteRange merged = (ByteRange)((List)this.data).get(0);
        int max = ((List)this.data).size();
        for(i = 0; i < max; ++i) {
            ByteRange current = (ByteRange)((List)this.data).get(i);
            // Because end is inclusive, touching ranges merge as well: [0,9] and [10,20] become
            // [0,20], while [0,9] and [11,20] stay apart.
            if (current.start > merged.end + 1L) {
                newList.add(merged);
                merged = current;
            } else {
                // Extend merged
                merged = new ByteRange(merged.start, Math.max(merged.end, current.end));
            }
        }

        newList.add(merged);
        // Replaces the list instead of editing it, so data ends up holding only ordered ranges
        // that neither overlap nor touch.
        this.data = newList;
    }
}
