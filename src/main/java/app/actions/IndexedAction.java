/*
 * Shows a menu for the tapped torrent: the holder's callback is taken as the home fragment, and
 * the menu goes through its activity's fragment manager.
 */
package app.actions;

import android.view.View;

import app.home.HomeFragment;
import app.home.TorrentMenu;
import app.home.TorrentViewHolder;
import app.recentvideos.TorrentRecentVideos;
import app.recentvideos.VideoListSource;

/**
 * Kind 1: a tap on a torrent's header row of the home list opens that torrent's menu.
 */
public final class IndexedAction implements kotlin.jvm.functions.Function1 {
    public final TorrentViewHolder holder;
    public final int kind;
    public final VideoListSource list;

    public IndexedAction(TorrentViewHolder holder, int kind, VideoListSource list) {
        this.holder = holder;
        this.kind = kind;
        this.list = list;
    }

    @Override
    public Object invoke(Object view) {
        HomeFragment home = (HomeFragment) holder.callback;
        // Entries of other list types, or a fragment no longer attached to an activity, show
        // nothing; the getActivity check keeps requireActivity from throwing.
        if (list instanceof TorrentRecentVideos && home.getActivity() != null) {
            new TorrentMenu(((TorrentRecentVideos) list).torrent, home)
                    .show(home.requireActivity().fragmentController.getFragmentManager(), "torrent_dialog_fragment");
        }
        return kotlin.Unit.INSTANCE;
    }
}
