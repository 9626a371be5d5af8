package utils;

import android.widget.ProgressBar;

/**
 * Progress-bar helper: sets the progress, animated where the platform can.
 */
public final class FileUtils {
    public static void setProgressValue(ProgressBar bar, int value) {
        bar.setProgress(value, true);
    }
}
