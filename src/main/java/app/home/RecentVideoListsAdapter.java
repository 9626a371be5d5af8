/*
 * Adapter for groups of recent videos, one group for each VideoListSource in the given list, with
 * each group's child count taken from that source's videos.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import app.recentvideos.VideoListSource;
import app.fileload.RecentVideosAdapter;

import java.util.ArrayList;
import java.util.List;

public final class RecentVideoListsAdapter extends RecentVideosAdapter {
    public final ItemCallback callback;
    public final List<VideoListSource> recentVideosLists;

    public RecentVideoListsAdapter(ItemCallback itemCallback, ArrayList<VideoListSource> recentVideosLists) {
        super();
        Intrinsics.checkNotNullParameter(itemCallback, "callback");
        Intrinsics.checkNotNullParameter(recentVideosLists, "recentVideosLists");
        this.callback = itemCallback;
        this.recentVideosLists = recentVideosLists;
    }

    @Override
    public int getChildCount(int i) {
        // The size is read from the source on each call, so it follows later additions and
        // removals; an index outside the list throws IndexOutOfBoundsException.
        return this.recentVideosLists.get(i).getVideos().size();
    }
}
