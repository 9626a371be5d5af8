/*
 * Computes one of two values for a MediaStorageImpl entry, chosen by kind: the video file under
 * the save directory, or a Date taken from that directory's name. The result is returned as a
 * plain Object, so callers cast it.
 */
package app.recentvideos;

import kotlin.jvm.internal.Intrinsics;
import java.io.File;
import java.util.Date;

public final class SaveDirectoryResolver extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final MediaStorageImpl entry;

    public SaveDirectoryResolver(MediaStorageImpl entry, int kind) {
        super(0);
        this.kind = kind;
        this.entry = entry;
    }

    @Override
    public final Object invoke() {
        int kind = this.kind;
        MediaStorageImpl entry = this.entry;
        // 0: the video file; otherwise the date parsed from the save directory's name
        switch (kind) {
            case 0:
                return new File(entry.saveDirectory, entry.fileInfo.filePath);
            default:
                String dirName = entry.saveDirectory.getName();
                Intrinsics.checkNotNullExpressionValue(dirName, "saveDirectory.name");
                // A name of digits such as 12345 gives new Date(12345L), that many milliseconds
                // after the epoch; any non-numeric name yields null.
                Number timestamp = kotlin.text.StringsKt.toLongOrNull(dirName);
                return timestamp != null ? new Date(timestamp.longValue()) : null;
        }
    }
}
