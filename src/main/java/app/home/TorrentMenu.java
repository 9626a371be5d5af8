/*
 * Bottom-sheet menu for a whole torrent with three actions: torrent info, choosing which
 * streamable files to use, and removal. Clicks go through the HomeFragment passed as callback and
 * its MainActivity, and a null callback, torrent or activity makes a click do nothing. File
 * selection builds a dialog whose checked set starts from the file indexes already in the
 * torrent's session and is handed to TorrentFilesConfirmListener for the OK button. Removal stops
 * playback of a file from this torrent first, and is abandoned if enabledReasons contains
 * CAN_PLAY.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.core.AppContext;
import sorting.FileSizeComparator;
import menu.MenuEntry;
import app.player.FileSelectionAdapter;
import app.resource.BillingUtils;
import app.resource.StreamHashing;
import app.torrent.stream.FileInfo;
import app.torrentinfo.TorrentInfoDialog;
import app.playback.BasePlaybackService;
import app.playback.BlockReason;
import app.recentvideos.MediaStorageImpl;
import app.recentvideos.RecentVideo;
import app.recentvideos.TorrentRecentVideos;
import app.recentvideos.TorrentStorage;
import ui.BottomSheetMenu;

import com.rentevan.MyApplication;
import com.rentevan.R;
import com.rentevan.gui.MainActivity;
import com.rentevan.torrent.Torrent;
import com.google.android.gms.internal.ads.io0;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;

public final class TorrentMenu extends BottomSheetMenu {
    public final Torrent torrent;
    public final ItemCallback callback;

    public TorrentMenu(Torrent torrent, ItemCallback torrentMenuCallback) {
        this.torrent = torrent;
        this.callback = torrentMenuCallback;
    }

    /**
     * The no-argument form leaves the torrent and callback null, so isAvailable is false and
     * clicks are ignored.
     */
    public TorrentMenu() {
        this(null, null);
    }

    @Override
    public int getMenuItemCount() {
        // Matches positions 0 to 2, which getMenuItem and onMenuItemClick both handle.
        return 3;
    }

    @Override
    public MenuEntry getMenuItem(int i) {
        if (i == 0) {
            String string = getString(R.string.torrent_menu_torrent);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.torrent_menu_torrent)");
            return new MenuEntry(R.drawable.ic_file_download_white_24dp, string, true);
        } else if (i == 1) {
            String string2 = getString(R.string.torrent_menu_select_files);
            Intrinsics.checkNotNullExpressionValue(string2, "getString(R.string.torrent_menu_select_files)");
            return new MenuEntry(R.drawable.ic_outline_task_24, string2, true);
        } else if (i != 2) {
            // Positions outside 0 to 2 have no entry.
            return null;
        } else {
            String string3 = getString(R.string.torrent_menu_remove);
            Intrinsics.checkNotNullExpressionValue(string3, "getString(R.string.torrent_menu_remove)");
            return new MenuEntry(R.drawable.ic_delete_white_24dp, string3, true);
        }
    }

    @Override
    public String getTitle() {
        String name;
        Torrent torrent = this.torrent;
        // Returns an empty title when there is no torrent or it has no name.
        return (torrent == null || (name = torrent.getName()) == null) ? "" : name;
    }

    @Override
    public boolean isAvailable() {
        // Only the torrent is checked; a missing callback is caught later, in onMenuItemClick.
        return this.torrent != null;
    }

    @Override
    public void onMenuItemClick(int i) {
        HomeFragment homeFragment;
        MainActivity mainActivity;
        Torrent torrent;
        ItemCallback torrentMenuCallback = this.callback;
        // The callback is cast to HomeFragment, so any other ItemCallback implementation throws
        // here.
        if (torrentMenuCallback != null && (torrent = this.torrent) != null && (mainActivity = (homeFragment = (HomeFragment) torrentMenuCallback).mainActivity) != null) {
            // The service may be null. Only the remove action checks it; file selection passes it
            // to the confirm listener as it is.
            BasePlaybackService basePlaybackService = mainActivity.playbackService;
            if (i == 0) {
                BillingUtils.logAnalyticsEvent(mainActivity, "home_torrent_torrent_info");
                TorrentInfoDialog torrentInfoDialog = new TorrentInfoDialog();
                // Passes a null file index, whereas RecentVideoMenu passes the index of a single
                // video.
                torrentInfoDialog.setTorrent(torrent, null);
                torrentInfoDialog.show(homeFragment.requireActivity().getSupportFragmentManager(), "TorrentInfoDialogFragment");
            } else if (i == 1) {
                BillingUtils.logAnalyticsEvent(mainActivity, "home_torrent_select_files");
                // Only streamable files are offered, and they are ordered by FileSizeComparator(4)
                // before the adapter sees them.
                Iterable<FileInfo> files = (Iterable) torrent.getFiles();
                ArrayList arrayList = new ArrayList();
                for (Object obj : files) {
                    if (StreamHashing.isStreamable(((FileInfo) obj).filePath)) {
                        arrayList.add(obj);
                    }
                }
                final List sortedWith = kotlin.collections.CollectionsKt.sortedWith(arrayList, new FileSizeComparator(4));
                TorrentStorage torrentStorage = TorrentStorage.INSTANCE;
                // The torrent may have no session yet, and then the selection starts empty.
                final TorrentRecentVideos torrentRecentVideosFindSessionByHash = TorrentStorage.findSessionByHash(torrent.getHash());
                ArrayList items;
                LinkedHashSet linkedHashSet;
                // Files already in the session start checked, collected by file index. The
                // LinkedHashSet drops duplicates and keeps first-seen order, so items with indexes
                // 3, 1, 3 give the set {3, 1}.
                if (torrentRecentVideosFindSessionByHash != null && (items = torrentRecentVideosFindSessionByHash.items) != null) {
                    ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(items, 10));
                    Iterator it2 = items.iterator();
                    while (it2.hasNext()) {
                        arrayList2.add(Integer.valueOf(((MediaStorageImpl) ((RecentVideo) it2.next())).fileInfo.fileIndex));
                    }
                    linkedHashSet = new LinkedHashSet(arrayList2);
                } else {
                    linkedHashSet = new LinkedHashSet();
                }
                io0 io0Var = new io0(mainActivity);
                LayoutInflater layoutInflater = null;
                if (layoutInflater == null) {
                    layoutInflater = homeFragment.getLayoutInflater();
                }
                // Inflated with no parent; its child views are looked up after the dialog is
                // built.
                View view = layoutInflater.inflate(R.layout.list_torrentfile, (ViewGroup) null);
                io0Var.u(view);
                final int i2 = 0;
                io0Var.o(true);
                // The OK listener, the adapter and both select buttons all share this one
                // LinkedHashSet instance, so a change made through any of them is visible to the
                // others.
                io0Var.s(R.string.ok, new TorrentFilesConfirmListener(basePlaybackService, torrentRecentVideosFindSessionByHash, torrent, linkedHashSet));
                Dialog dialog = io0Var.k();
                // These ids must exist in list_torrentfile; a missing view is null and throws when
                // it is first used.
                RecyclerView rvTorrentFiles = (RecyclerView) view.findViewById(R.id.list_torrent_files);
                final Button btnSelectAll = (Button) view.findViewById(R.id.select_all_button);
                Button btnSelectNone = (Button) view.findViewById(R.id.select_none_button);
                // The adapter gets the filtered and sorted list, so its positions follow
                // sortedWith rather than the torrent's own file order.
                final FileSelectionAdapter torrentFilesAdapter = new FileSelectionAdapter(null, sortedWith, linkedHashSet);
                rvTorrentFiles.setHasFixedSize(true);
                AppContext appContext = MyApplication.Companion;
                AppContext.getContext();
                // The list is vertical (orientation 1) and not reversed.
                rvTorrentFiles.setLayoutManager(new LinearLayoutManager(AppContext.getContext(), 1, false));
                rvTorrentFiles.setAdapter(torrentFilesAdapter);
                btnSelectAll.setOnClickListener(new VideoSelectionClickListener(linkedHashSet, sortedWith, torrentFilesAdapter, i2));
                btnSelectNone.setOnClickListener(new ClearSelectionClickListener(linkedHashSet, torrentFilesAdapter, i2));
                dialog.show();
            } else if (i == 2) {
                BillingUtils.logAnalyticsEvent(mainActivity, "home_torrent_remove");
                // Without a playback service, the playback check is skipped and the torrent is
                // removed directly.
                if (basePlaybackService != null) {
                    TorrentStorage torrentStorage2 = TorrentStorage.INSTANCE;
                    final TorrentRecentVideos torrentRecentVideosFindSessionByHash2 = TorrentStorage.findSessionByHash(torrent.getHash());
                    if (torrentRecentVideosFindSessionByHash2 != null) {
                        ArrayList items = torrentRecentVideosFindSessionByHash2.items;
                        // The loop stops at the first session item whose absolute path matches the
                        // file the service holds.
                        if (!(items instanceof Collection) || !items.isEmpty()) {
                            final Iterator it3 = items.iterator();
                            while (true) {
                                if (!it3.hasNext()) {
                                    break;
                                }
                                RecentVideo next = (RecentVideo) it3.next();
                                RecentVideo recentVideo = basePlaybackService.storage;
                                File file;
                                if (Intrinsics.areEqual((recentVideo == null || (file = ((MediaStorageImpl) recentVideo).getFile()) == null) ? null : file.getAbsolutePath(), ((MediaStorageImpl) next).getFile().getAbsolutePath())) {
                                    // If enabledReasons contains CAN_PLAY, the method returns and
                                    // the torrent is kept.
                                    if (basePlaybackService.enabledReasons.contains(BlockReason.CAN_PLAY)) {
                                        return;
                                    }
                                    // Playback stops before the removal, and the break means it is
                                    // stopped at most once.
                                    basePlaybackService.stopPlayback();
                                    break;
                                }
                            }
                        }
                    }
                }
                TorrentStorage torrentStorage3 = TorrentStorage.INSTANCE;
                // Runs whenever the CAN_PLAY check did not return, including when there is no
                // service, no session or no matching file.
                TorrentStorage.removeTorrent(torrent);
            }
        }
    }
}
