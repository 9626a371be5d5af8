package com.rentevan.addons.datatypes.subtitles;

import runtime.Checks;

/**
 * Holds a non-null error message that can't change after construction.
 */
public final class SubtitlesError {
    private final String errorMsg;

    public SubtitlesError(String errorMsg) {
        Checks.checkParameter("errorMsg", errorMsg);
        this.errorMsg = errorMsg;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }
}
