/*
 * Holds one recent-video row: the callback, plus each child view of the row looked up once at
 * construction so binding code can reuse the references. The click and long-click listeners in
 * this package read the callback from here and cast it to HomeFragment.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import c2.g1_2;

import com.rentevan.R;

public final class RecentVideoViewHolder extends g1_2 {
    /**
     * Must be non-null. Because the row listeners cast it to HomeFragment, any other
     * implementation fails on the first tap.
     */
    public final ItemCallback callback;
    public final TextView descriptionView;
    public final ImageButton moreButton;
    public final TextView nameView;
    public final TextView progressPercentView;
    public final ImageView statusImageView;
    public final ImageView thumbnailView;
    public final ProgressBar progressBar;

    public static final int defaultType = 0;

    public RecentVideoViewHolder(View itemView, ItemCallback itemCallback) {
        super(itemView);
        Intrinsics.checkNotNullParameter(itemCallback, "callback");
        this.callback = itemCallback;
        // Every lookup must succeed: checkNotNullExpressionValue throws if the inflated layout
        // lacks the id, so the layout must contain all seven views.
        View viewFindViewById = itemView.findViewById(R.id.recent_video_name);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById, "itemView.findViewById(R.id.recent_video_name)");
        // Each cast assumes the widget type used in the layout; a different type throws
        // ClassCastException during construction.
        this.nameView = (TextView) viewFindViewById;
        View viewFindViewById2 = itemView.findViewById(R.id.recent_video_description);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById2, "itemView.findViewById(R.\u2026recent_video_description)");
        this.descriptionView = (TextView) viewFindViewById2;
        View viewFindViewById3 = itemView.findViewById(R.id.recent_video_thumbnail);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById3, "itemView.findViewById(R.id.recent_video_thumbnail)");
        this.thumbnailView = (ImageView) viewFindViewById3;
        View viewFindViewById4 = itemView.findViewById(R.id.recent_video_status_img);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById4, "itemView.findViewById(R.\u2026.recent_video_status_img)");
        this.statusImageView = (ImageView) viewFindViewById4;
        View viewFindViewById5 = itemView.findViewById(R.id.recent_video_progress);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById5, "itemView.findViewById(R.id.recent_video_progress)");
        this.progressBar = (ProgressBar) viewFindViewById5;
        View viewFindViewById6 = itemView.findViewById(R.id.recent_video_progress_percent);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById6, "itemView.findViewById(R.\u2026t_video_progress_percent)");
        this.progressPercentView = (TextView) viewFindViewById6;
        View viewFindViewById7 = itemView.findViewById(R.id.recent_video_more);
        Intrinsics.checkNotNullExpressionValue(viewFindViewById7, "itemView.findViewById(R.id.recent_video_more)");
        // The more button is only stored here; this constructor attaches no listener to it.
        this.moreButton = (ImageButton) viewFindViewById7;
    }
}
