package app.subtitles;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.checks.NullChecks;
import app.recycler.BaseHolder;

import com.rentevan.R;

/**
 * Holds the name and check-mark views of one item_track row. Both are looked up and checked once
 * here, so a layout missing either id fails on creation rather than on bind.
 */
public final class TrackViewHolder extends BaseHolder {
    public final ImageView selectedImage;
    public final TextView trackName;

    public TrackViewHolder(View view) {
        super(view);
        View trackNameView = view.findViewById(R.id.track_name);
        NullChecks.checkExpression("itemView.findViewById(R.id.track_name)", trackNameView);
        this.trackName = (TextView) trackNameView;
        View selectedImageView = view.findViewById(R.id.track_selected_image);
        NullChecks.checkExpression("itemView.findViewById(R.id.track_selected_image)", selectedImageView);
        this.selectedImage = (ImageView) selectedImageView;
    }
}
