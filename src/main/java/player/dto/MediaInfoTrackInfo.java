/*
 * Immutable pair of strings, title and info, used as one track entry inside MediaInfo2.
 */
package player.dto;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.internal.PluginExceptionsKt;

public final class MediaInfoTrackInfo {
    public static final MediaInfoTrackInfoCompanion Companion = new MediaInfoTrackInfoCompanion();
    public final String info;
    public final String title;

    /**
     * Decoding constructor: seen1 needs both bits, giving 3; with only title read it is 1 and
     * construction fails, naming info.
     */
    public MediaInfoTrackInfo(int seen1, String title2, String info2) {
        if ((seen1 & 3) != 3) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 3, MediaInfoTrackInfoSerializer.descriptor);
            throw null;
        }
        this.title = title2;
        this.info = info2;
    }

    public MediaInfoTrackInfo(String title2, String info2) {
        Intrinsics.checkNotNullParameter(info2, "info");
        this.title = title2;
        this.info = info2;
    }
}
