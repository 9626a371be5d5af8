package app.home;

import android.view.View;

import app.recentvideos.RecentVideo;
import app.recentvideos.VideoListSource;

/**
 * A long press always opens the recent-video dialog through the owner's HomeFragment callback.
 */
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
        x7.c_2.f("this$0", this.owner);
        x7.c_2.f("$recentVideosList", this.recentVideosList);
        x7.c_2.f("$recentVideo", this.recentVideo);
        HomeFragment callback = (HomeFragment) this.owner.callback;
        callback.showRecentVideoDialog(this.recentVideosList, this.recentVideo);
        // Returning true marks the long press as handled, so no click follows it.
        return true;
    }
}
