/*
 * Immutable holder for a single subtitles error message, which must be non-null at construction.
 */
package com.rentevan.addons.datatypes.subtitles;

import kotlin.jvm.internal.Intrinsics;

public final class SubtitlesError {
    private final String errorMsg;

    public SubtitlesError(String errorMsg) {
        Intrinsics.checkNotNullParameter(errorMsg, "errorMsg");
        this.errorMsg = errorMsg;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }
}
