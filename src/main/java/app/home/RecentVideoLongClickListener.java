/*
 * Long-pressing a recent-video row opens that video's options dialog through the HomeFragment held
 * as the view holder's callback, after checking that the captured holder, list and video are
 * present.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.recentvideos.RecentVideo;
import app.recentvideos.VideoListSource;

public final class RecentVideoLongClickListener implements View.OnLongClickListener {
    public final RecentVideoViewHolder owner;
    public final RecentVideo recentVideo;
    public final VideoListSource recentVideosList;

    public RecentVideoLongClickListener(RecentVideoViewHolder recentVideoViewHolder, VideoListSource recentVideosList, RecentVideo recentVideo) {
        this.owner = recentVideoViewHolder;
        this.recentVideosList = recentVideosList;
        this.recentVideo = recentVideo;
    }

    @Override
    public final boolean onLongClick(View view) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.recentVideosList, "$recentVideosList");
        Intrinsics.checkNotNullParameter(this.recentVideo, "$recentVideo");
        HomeFragment callback = (HomeFragment) this.owner.callback;
        callback.showRecentVideoDialog(this.recentVideosList, this.recentVideo);
        // Returning true marks the long press as consumed, so Android does not also deliver it as
        // a normal click.
        return true;
    }
}
