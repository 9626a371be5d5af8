/*
 * Immutable record describing one video: its title, file path, hash, file size and length. All
 * five are set once in the constructor and exposed only through getters.
 */
package com.rentevan.addons.datatypes;

import kotlin.jvm.internal.Intrinsics;

public final class VideoInfo {
    private final String filePath;
    private final long fileSize;
    private final String hash;
    private final long length;
    private final String title;

    /**
     * Title, path and hash must be non-null or the Kotlin null check throws; the two long values
     * are stored as given, with no range or sign check.
     */
    public VideoInfo(String title, String filePath, String hash, long fileSize, long length) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(filePath, "filePath");
        Intrinsics.checkNotNullParameter(hash, "hash");
        this.title = title;
        this.filePath = filePath;
        this.hash = hash;
        this.fileSize = fileSize;
        this.length = length;
    }

    public final String getFilePath() {
        return this.filePath;
    }

    public final long getFileSize() {
        return this.fileSize;
    }

    public final String getHash() {
        return this.hash;
    }

    public final long getLength() {
        return this.length;
    }

    public final String getTitle() {
        return this.title;
    }
}
