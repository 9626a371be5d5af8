package app.subtitles;

import app.widget.MenuItemListener;

/**
 * Holds only the download dialog fragment it was created for.
 */
public final class DialogMenuListener implements MenuItemListener {
    public final SubtitlesDownloadDialogFragment fragment;

    public DialogMenuListener(SubtitlesDownloadDialogFragment downloadDialogFragment) {
        this.fragment = downloadDialogFragment;
    }

}
