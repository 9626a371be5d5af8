/*
 * RecyclerView adapter for a list of track names, used by the subtitles dialog for both audio and
 * subtitle tracks. The row at selectedIndex gets white text and a visible check image, while the
 * other rows get translucent white text and a hidden image. Each row's clicks go to a
 * MultiClickListener built with this adapter and the row's holder.
 */
package app.subtitles;

import kotlin.jvm.internal.Intrinsics;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import app.recycler.BaseHolder;
import app.recycler.BaseListAdapter;

import com.rentevan.R;

import java.util.List;

import addons.MultiClickListener;

public final class TrackListAdapter extends BaseListAdapter {
    public final TrackListener listener;
    /**
     * -1, or any value outside 0 to size-1, highlights no row. It is read only when rows are
     * bound.
     */
    public int selectedIndex;
    public final List<String> tracks;

    public TrackListAdapter(TrackSelectListener trackListener, List<String> list, int selectedIndex) {
        this.listener = trackListener;
        this.tracks = list;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final int getItemCount() {
        return this.tracks.size();
    }

    @Override
    public final void onBindViewHolder(BaseHolder holder, int position) {
        // The cast holds because every holder comes from onCreateViewHolder below.
        TrackViewHolder trackViewHolder = (TrackViewHolder) holder;
        String str = this.tracks.get(position);
        boolean selected = position == this.selectedIndex;
        Intrinsics.checkNotNullParameter(str, "trackName");
        trackViewHolder.trackName.setText(str);
        trackViewHolder.trackName.setTextColor(AppContext.getContext().getResources().getColor(selected ? R.color.white : R.color.transparent_white));
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so unselected rows hide the image but keep
        // its space in the layout.
        trackViewHolder.selectedImage.setVisibility(selected ? 0 : 4);
    }

    @Override
    public final BaseHolder onCreateViewHolder(RecyclerView recyclerView, int viewType) {
        Intrinsics.checkNotNullParameter(recyclerView, "parent");
        View view = LayoutInflater.from(recyclerView.getContext()).inflate(R.layout.item_track, recyclerView, false);
        Intrinsics.checkNotNullExpressionValue(view, "v");
        TrackViewHolder trackViewHolder = new TrackViewHolder(view);
        view.setOnClickListener(new MultiClickListener(this, 5, trackViewHolder));
        return trackViewHolder;
    }
}
