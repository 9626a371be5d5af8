package widget;

import android.view.View;
import android.widget.AdapterView;

import app.subtitles.SubtitlesDownloadDialogFragment;

/**
 * Kind 3: another language was chosen for the subtitle search, so the search runs again with the
 * same query in that language.
 */
public final class ItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final int kind;
    public final Object owner;

    public ItemSelectedListener(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        SubtitlesDownloadDialogFragment fragment = (SubtitlesDownloadDialogFragment) owner;
        fragment.searchSubtitles(fragment.query);
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
