/*
 * Handles taps on a recent-video row by passing the video and its list to the HomeFragment held as
 * the view holder's callback. The id picks the behaviour. With id 0, a television UI mode opens
 * the video's options dialog and any other mode runs the normal click action. Any other id always
 * opens the dialog. Both branches first check that the captured holder, list and video are present
 * and throw if one is missing.
 */
package app.home;

import android.content.Context;
import kotlin.jvm.internal.Intrinsics;
import android.app.UiModeManager;
import android.view.View;

import com.rentevan.MyApplication;

import app.core.AppContext;
import app.recentvideos.RecentVideo;
import app.recentvideos.VideoListSource;

public final class RecentVideoClickListener implements View.OnClickListener {
    public final int id;
    public final RecentVideoViewHolder owner;
    public final RecentVideo recentVideo;
    public final VideoListSource recentVideosList;

    public RecentVideoClickListener(RecentVideoViewHolder recentVideoViewHolder, VideoListSource recentVideosList, RecentVideo recentVideo, int id) {
        this.id = id;
        this.owner = recentVideoViewHolder;
        this.recentVideosList = recentVideosList;
        this.recentVideo = recentVideo;
    }

    @Override
    public final void onClick(View view) {
        switch (this.id) {
            case 0: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.recentVideosList, "$recentVideosList");
                Intrinsics.checkNotNullParameter(this.recentVideo, "$recentVideo");
                AppContext appContext = MyApplication.Companion;
                // If the UiModeManager service is not available, the device is treated as not
                // being a television.
                UiModeManager uiModeManager = (UiModeManager) AppContext.getContext().getSystemService(Context.UI_MODE_SERVICE);
                // Mode type 4 is a television
                boolean isTelevision = uiModeManager != null && uiModeManager.getCurrentModeType() == 4;
                // The holder's callback must be a HomeFragment; any other ItemCallback
                // implementation throws ClassCastException here when the row is tapped.
                HomeFragment callback = (HomeFragment) this.owner.callback;
                if (isTelevision) {
                    callback.showRecentVideoDialog(this.recentVideosList, this.recentVideo);
                } else {
                    callback.onRecentVideoClick(this.recentVideosList, this.recentVideo);
                }
                return;
            }
            // Every id other than 0 skips the UI-mode check and goes straight to the options
            // dialog, the same action as a long press.
            default: {
                Intrinsics.checkNotNullParameter(this.owner, "this$0");
                Intrinsics.checkNotNullParameter(this.recentVideosList, "$recentVideosList");
                Intrinsics.checkNotNullParameter(this.recentVideo, "$recentVideo");
                ((HomeFragment) this.owner.callback).showRecentVideoDialog(this.recentVideosList, this.recentVideo);
                return;
            }
        }
    }
}
