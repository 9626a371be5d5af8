/*
 * Saves the subtitle encoding chosen in a spinner. The selected position indexes encodingValues,
 * and that string goes to the playback service's saveSubtitleEncoding. Clearing the selection does
 * nothing.
 */
package app.subtitles;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.AdapterView;

import app.playback.BasePlaybackService;

public final class EncodingSelectListener implements AdapterView.OnItemSelectedListener {
    public final BasePlaybackService player;
    /**
     * Must follow the spinner's entry order, because positions map one to one. A position past the
     * end of the array throws.
     */
    public final String[] encodingValues;

    public EncodingSelectListener(BasePlaybackService basePlaybackService, String[] encodingValues) {
        this.player = basePlaybackService;
        this.encodingValues = encodingValues;
    }

    @Override
    public final void onItemSelected(AdapterView adapterView, View view, int position, long id) {
        // The row view is checked for null, so a null view throws before anything is saved.
        Intrinsics.checkNotNullParameter(view, "view");
        BasePlaybackService basePlaybackService = this.player;
        String str = this.encodingValues[position];
        Intrinsics.checkNotNullExpressionValue(str, "encodingValues[position]");
        basePlaybackService.saveSubtitleEncoding(str);
    }

    @Override
    public final void onNothingSelected(AdapterView adapterView) {
    }
}
