/*
 * Helpers over media files, as static methods with no shared state except the public extension
 * list. The hash path does not open the file itself. readText takes a stream that is already open,
 * together with its size. It reads the first and last 64 KiB, or the whole file when it is small,
 * sums each buffer as little-endian longs, adds the size, and closes the stream. The name helpers
 * ask a ContentResolver for a display name and fall back to the URI's last path segment. They then
 * check the extension against the media list.
 */
package app.resource;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.provider.OpenableColumns;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

/**
 * File and stream helpers: display names of content URIs, extensions, which files are media, sizes
 * and speeds as text, and the video hash that subtitle searches use (the 64-bit sum of the file size
 * and of the first and last 64 KiB read as little-endian longs, in 16 hex digits).
 */
public final class StreamHashing {
    /** The extensions of the files that the player opens as media. */
    public static final ArrayList<String> items = new ArrayList<>(Arrays.asList(
            ".3g2", ".3gp", ".asf", ".avi", ".divx", ".flv", ".m2ts", ".m4v", ".mkv", ".mov", ".mp4", ".mpeg",
            ".mpg", ".mts", ".ogm", ".ogv", ".rm", ".rmvb", ".ts", ".vob", ".webm", ".wmv"));
    /**
     * Both aliases point to the same list object as items, so an addition through any one of the
     * three is seen through all of them.
     */
    public static final ArrayList<String> hashes = items;
    public static final ArrayList<String> entries = items;

    /**
     * Bytes read from each end of the file: 65536.
     */
    private static final int CHUNK = 64 * 1024;

    /**
     * The stream is closed in every case. Up to 128 KiB the whole file is read once and head and
     * tail are cut from it, so they can overlap. For example, size 100 gives head and tail both
     * the full 100 bytes, and the result is 100 + 2 × sum. Sums wrap on overflow, and %016x prints
     * the long as 16 unsigned hex digits.
     */
    public static String readText(InputStream stream, long size) throws IOException {
        try (InputStream in = stream) {
            byte[] head;
            byte[] tail;
            if (size <= 2L * CHUNK) {
                byte[] all = new byte[(int) size];
                readFully(in, all);
                head = Arrays.copyOf(all, (int) Math.min(CHUNK, size));
                tail = Arrays.copyOfRange(all, (int) Math.max(0, size - CHUNK), (int) size);
            } else {
                head = new byte[CHUNK];
                readFully(in, head);
                // Moves the stream to the start of the last 64 KiB.
                skipFully(in, size - 2L * CHUNK);
                tail = new byte[CHUNK];
                readFully(in, tail);
            }
            return String.format(Locale.ROOT, "%016x", size + sum(head) + sum(tail));
        }
    }

    public static String hash(InputStream stream, long size) throws IOException {
        return readText(stream, size);
    }

    /**
     * Reads each full 8-byte group with its least significant byte first. Trailing bytes that do
     * not fill a group, such as 4 of the 100 above, are left out.
     */
    private static long sum(byte[] bytes) {
        long total = 0;
        for (int i = 0; i + 8 <= bytes.length; i += 8) {
            long value = 0;
            for (int b = 7; b >= 0; b--) {
                value = (value << 8) | (bytes[i + b] & 0xFF);
            }
            total += value;
        }
        return total;
    }

    /**
     * A short read only advances the offset; the end of the stream before the buffer is full
     * throws.
     */
    private static void readFully(InputStream stream, byte[] buffer) throws IOException {
        int done = 0;
        while (done < buffer.length) {
            int read = stream.read(buffer, done, buffer.length - done);
            if (read < 0) throw new IOException("stream ended early");
            done += read;
        }
    }

    /**
     * skip may return 0 even though the stream has not ended, so one byte is read to tell a stall
     * from the end.
     */
    private static void skipFully(InputStream stream, long count) throws IOException {
        while (count > 0) {
            long skipped = stream.skip(count);
            if (skipped <= 0) {
                if (stream.read() < 0) throw new IOException("stream ended early");
                skipped = 1;
            }
            count -= skipped;
        }
    }

    /**
     * Returns null when the provider gives no cursor, no row or a null name, or throws a runtime
     * exception such as a refused permission.
     */
    public static String readDisplayName(ContentResolver resolver, Uri uri) {
        try (Cursor cursor = resolver.query(uri, new String[] {OpenableColumns.DISPLAY_NAME}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst() && !cursor.isNull(0)) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            return null;
        }
        return null;
    }

    public static String queryDisplayName(ContentResolver resolver, Uri uri) {
        return readDisplayName(resolver, uri);
    }

    /** The extension with its dot, in lower case ("" when there is none). */
    public static String getExtension(String name) {
        int dot = name.lastIndexOf('.');
        // A dot before the last slash belongs to a folder, so "dir.v/file" has no extension, while
        // "Movie.MKV" gives ".mkv".
        return dot < 0 || dot < name.lastIndexOf('/') ? "" : name.substring(dot).toLowerCase(Locale.ROOT);
    }

    public static String getFileSuffix(ContentResolver resolver, Uri uri) {
        String name = readDisplayName(resolver, uri);
        // Falls back to the URI's last path segment when the provider has no name.
        if (name == null) name = uri.getLastPathSegment();
        return name == null ? null : getExtension(name);
    }

    public static boolean isMediaFile(String name) {
        return name != null && items.contains(getExtension(name));
    }

    public static boolean isStreamable(String name) {
        return isMediaFile(name);
    }

    public static String formatSize(long bytes) {
        // Divides by 1024 until the value is below 1024 or the unit reaches TB. For example, 1536
        // gives "1.5 KB", and 1023 stays "1023 B".
        if (bytes < 1024) return bytes + " B";
        String[] units = {"KB", "MB", "GB", "TB"};
        double value = bytes;
        int unit = -1;
        while (value >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return String.format(Locale.ROOT, "%.1f %s", value, units[unit]);
    }

    public static String formatSpeed(int bytesPerSecond) {
        return formatSize(bytesPerSecond);
    }
}
