/*
 * Holds a video's width, height and duration, which kotlinx serialization reads and writes through
 * the companion's serializer; fields absent from the JSON come out as zero through the
 * four-argument constructor.
 */
package app.recentvideos;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * A video's size and length, kept beside it as "<video>.info.json" (every field optional).
 */
public final class RecentVideoInfo {
    public static final RecentVideoInfoCompanion Companion = new RecentVideoInfoCompanion();
    public final int width;
    public final int height;
    public final long duration;

    public RecentVideoInfo(int width, int height, long duration) {
        this.width = width;
        this.height = height;
        this.duration = duration;
    }

    /**
     * Bit 1 marks width, bit 2 height and bit 4 duration as present; for example, seenFields 5
     * keeps width and duration and sets height to 0.
     */
    public RecentVideoInfo(int seenFields, int width, int height, long duration) {
        this.width = (seenFields & 1) != 0 ? width : 0;
        this.height = (seenFields & 2) != 0 ? height : 0;
        this.duration = (seenFields & 4) != 0 ? duration : 0L;
    }

    /** The length in milliseconds. */
    public long getMillis() {
        return duration;
    }

    public static final class RecentVideoInfoCompanion {
        public kotlinx.serialization.KSerializer serializer() {
            return RecentVideoInfoSerializer.INSTANCE;
        }
    }
}
