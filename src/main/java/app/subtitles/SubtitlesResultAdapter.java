/*
 * Renders subtitle search results as rows of title, language and status. The language code is
 * turned into a display name by a linear search over the parallel code, alternate-code and name
 * arrays in Languages; when nothing matches, the raw code is shown. Only the row at
 * selectedPosition can show a status, and downloadStatus chooses which one.
 */
package app.subtitles;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.resource.Languages;

import com.rentevan.R;
import com.rentevan.addons.datatypes.subtitles.SubtitlesResult;

import java.util.List;

public final class SubtitlesResultAdapter extends ArrayAdapter<SubtitlesResult> {
    /**
     * 0 shows no status, 1 shows downloading and 2 shows failed. Any other value leaves the
     * selected row's status text as the recycled view had it.
     */
    public int downloadStatus;
    /**
     * The same list handed to ArrayAdapter. getView reads rows from it directly by position.
     */
    public final List<SubtitlesResult> results;
    public int selectedPosition;

    public SubtitlesResultAdapter(Context context, List list) {
        super(context, 0, list);
        this.results = list;
        // -1 means no row is selected, so no status appears until a position is set.
        this.selectedPosition = -1;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        if (view == null) {
            view = LayoutInflater.from(getContext()).inflate(R.layout.item_subtitles_result, viewGroup, false);
        }

        TextView textView = (TextView) view.findViewById(R.id.result_name);
        TextView langView = (TextView) view.findViewById(R.id.result_lang);
        TextView statusView = (TextView) view.findViewById(R.id.result_status);

        SubtitlesResult result = results.get(position);
        String[] languageNames = Languages.languageNames;
        String language = result.getLanguage();
        String languageName;
        String[] names = Languages.languageNames;
        // The search stops at the shorter of the names and codes arrays. languageCodesAlt is read
        // at the same index, so it must be at least that long.
        int min = Math.min(names.length, Languages.languageCodes.length);
        int index = 0;
        while (true) {
            if (index >= min) {
                languageName = null;
                break;
            } else if (language != null && (Intrinsics.areEqual(language, Languages.languageCodes[index]) || Intrinsics.areEqual(language, Languages.languageCodesAlt[index]))) {
                languageName = names[index];
                break;
            } else {
                index++;
            }
        }
        // An unknown code, or null, falls back to the raw language value.
        if (languageName == null) {
            languageName = result.getLanguage();
        }

        textView.setText(result.getTitle());
        langView.setText(languageName);

        if (position == this.selectedPosition) {
            int status = this.downloadStatus;
            // Status 0 on the selected row falls through and clears the text, like any other row.
            if (status != 0) {
                int statusText;
                if (status == 1) {
                    statusText = R.string.subtitles_downloading;
                } else if (status == 2) {
                    statusText = R.string.subtitles_download_failed;
                } else {
                    return view;
                }
                statusView.setText(statusText);
                return view;
            }
        }

        // Cleared explicitly because rows are recycled and may still show a status left from
        // another position.
        statusView.setText("");
        return view;
    }
}
