/*
 * Immutable record of a nullable title, an info string, a list of MediaInfoTrackInfo entries, a
 * long duration and int width and height, converted by MediaInfoSerializer.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedList;
import java.util.List;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class MediaInfo2 {
    public static final MediaInfoCompanion Companion = new MediaInfoCompanion();
    public final long duration;
    public final int height;
    public final String info;
    public final String title;
    public final List<MediaInfoTrackInfo> tracks;
    public final int width;

    /**
     * Decoding constructor: seen1 needs all six low bits, giving 63; any gap makes
     * throwMissingFieldException name the absent elements from MediaInfoSerializer's descriptor.
     */
    public MediaInfo2(int seen1, String title2, String info2, List<MediaInfoTrackInfo> tracks2, long duration2, int width2, int height2) {
        if ((seen1 & 63) != 63) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 63, MediaInfoSerializer.descriptor);
            throw null;
        }
        this.title = title2;
        this.info = info2;
        this.tracks = tracks2;
        this.duration = duration2;
        this.width = width2;
        this.height = height2;
    }

    /**
     * Direct constructor: only info is null-checked, so title may be null, and tracks is stored as
     * given.
     */
    public MediaInfo2(String title2, String info2, LinkedList<MediaInfoTrackInfo> tracks2, long duration2, int width2, int height2) {
        Intrinsics.checkNotNullParameter(info2, "info");
        this.title = title2;
        this.info = info2;
        this.tracks = tracks2;
        this.duration = duration2;
        this.width = width2;
        this.height = height2;
    }
}
