/*
 * Holds one track row's name text and selection image. They are looked up once when the holder is
 * created, so TrackListAdapter can set them on each bind without searching the view again. If
 * either id is missing from the row layout, construction throws.
 */
package app.subtitles;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.recycler.BaseHolder;

import com.rentevan.R;

public final class TrackViewHolder extends BaseHolder {
    public final ImageView selectedImage;
    public final TextView trackName;

    public TrackViewHolder(View view) {
        super(view);
        View trackNameView = view.findViewById(R.id.track_name);
        Intrinsics.checkNotNullExpressionValue(trackNameView, "itemView.findViewById(R.id.track_name)");
        this.trackName = (TextView) trackNameView;
        View selectedImageView = view.findViewById(R.id.track_selected_image);
        Intrinsics.checkNotNullExpressionValue(selectedImageView, "itemView.findViewById(R.id.track_selected_image)");
        this.selectedImage = (ImageView) selectedImageView;
    }
}
