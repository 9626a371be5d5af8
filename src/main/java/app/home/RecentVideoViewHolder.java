package app.home;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import c2.g1_2;

import com.rentevan.R;

/**
 * Holds the views of one recent-video row, all looked up once when the holder is built.
 */
public final class RecentVideoViewHolder extends g1_2 {
    public final ItemCallback callback;
    public final TextView descriptionView;
    public final ImageButton moreButton;
    public final TextView nameView;
    public final TextView progressPercentView;
    public final ImageView statusImageView;
    public final ImageView thumbnailView;
    public final ProgressBar progressBar;

    public static final int defaultType = 0;

    /**
     * Each id must exist in itemView with the view type cast here. A different type throws
     * ClassCastException at construction rather than at bind time.
     */
    public RecentVideoViewHolder(View itemView, ItemCallback itemCallback) {
        super(itemView);
        x7.c_2.f("callback", itemCallback);
        this.callback = itemCallback;
        View viewFindViewById = itemView.findViewById(R.id.recent_video_name);
        x7.c_2.e("itemView.findViewById(R.id.recent_video_name)", viewFindViewById);
        this.nameView = (TextView) viewFindViewById;
        View viewFindViewById2 = itemView.findViewById(R.id.recent_video_description);
        x7.c_2.e("itemView.findViewById(R.\u2026recent_video_description)", viewFindViewById2);
        this.descriptionView = (TextView) viewFindViewById2;
        View viewFindViewById3 = itemView.findViewById(R.id.recent_video_thumbnail);
        x7.c_2.e("itemView.findViewById(R.id.recent_video_thumbnail)", viewFindViewById3);
        this.thumbnailView = (ImageView) viewFindViewById3;
        View viewFindViewById4 = itemView.findViewById(R.id.recent_video_status_img);
        x7.c_2.e("itemView.findViewById(R.\u2026.recent_video_status_img)", viewFindViewById4);
        this.statusImageView = (ImageView) viewFindViewById4;
        View viewFindViewById5 = itemView.findViewById(R.id.recent_video_progress);
        x7.c_2.e("itemView.findViewById(R.id.recent_video_progress)", viewFindViewById5);
        this.progressBar = (ProgressBar) viewFindViewById5;
        View viewFindViewById6 = itemView.findViewById(R.id.recent_video_progress_percent);
        x7.c_2.e("itemView.findViewById(R.\u2026t_video_progress_percent)", viewFindViewById6);
        this.progressPercentView = (TextView) viewFindViewById6;
        View viewFindViewById7 = itemView.findViewById(R.id.recent_video_more);
        x7.c_2.e("itemView.findViewById(R.id.recent_video_more)", viewFindViewById7);
        this.moreButton = (ImageButton) viewFindViewById7;
    }
}
