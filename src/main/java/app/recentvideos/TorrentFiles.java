/*
 * Holds two sets of torrent file indices, the selected files and the completed ones, stored as
 * JSON through TorrentFilesSerializer. The mask constructor serves deserialization; the two-set
 * constructor serves other code.
 */
package app.recentvideos;

import kotlin.jvm.internal.Intrinsics;
import java.util.Set;

import kotlinx.serialization.internal.PluginExceptionsKt;

public final class TorrentFiles {
    public final Set selectedFiles;
    public final Set completedFiles;
    public static final TorrentFilesCompanion Companion = new TorrentFilesCompanion();

    public TorrentFiles(int seenFields, Set selectedFiles, Set completedFiles) {
        // Both fields are required
        if (3 != (seenFields & 3)) {
            // A seenFields of 1, with only selectedFiles present, gives 1 & 3 = 1, so the
            // missing-field exception is thrown.
            PluginExceptionsKt.throwMissingFieldException(seenFields, 3, TorrentFilesSerializer.descriptor);
            throw null;
        } else {
            this.selectedFiles = selectedFiles;
            this.completedFiles = completedFiles;
        }
    }

    public TorrentFiles(Set selectedFiles, Set completedFiles) {
        Intrinsics.checkNotNullParameter(selectedFiles, "selectedFiles");
        Intrinsics.checkNotNullParameter(completedFiles, "completedFiles");
        this.selectedFiles = selectedFiles;
        this.completedFiles = completedFiles;
    }
}
