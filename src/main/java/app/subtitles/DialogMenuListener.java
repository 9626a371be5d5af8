package app.subtitles;

import android.widget.SearchView;

/**
 * The search box of the subtitle download dialog: a submitted query searches the providers again.
 */
public final class DialogMenuListener implements SearchView.OnQueryTextListener {
    public final SubtitlesDownloadDialogFragment fragment;

    public DialogMenuListener(SubtitlesDownloadDialogFragment downloadDialogFragment) {
        this.fragment = downloadDialogFragment;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        fragment.searchSubtitles(query);
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

}
