/*
 * Selects every listed video file by adding each file's index to a caller-supplied selection set,
 * then asks the file-selection adapter to rebind. The type value only picks which class is loaded
 * first: HomeFragment for 0, PlayerActivity for any other value. The selecting is identical in
 * both branches and is the counterpart of ClearSelectionClickListener, which empties such a set.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.player.FileSelectionAdapter;

import recycler.AdapterBase;

import com.rentevan.gui.player.PlayerActivity;

import app.torrent.stream.FileInfo;



import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class VideoSelectionClickListener implements View.OnClickListener {
    public final Set addTorrentFiles;
    public final FileSelectionAdapter adapter;
    /**
     * Elements must be FileInfo; each contributes its fileIndex.
     */
    public final List videoFiles;
    public final int type;

    public VideoSelectionClickListener(Set set, List list, FileSelectionAdapter selectionAdapter, int type) {
        this.type = type;
        this.addTorrentFiles = set;
        this.videoFiles = list;
        this.adapter = selectionAdapter;
    }

    @Override
    public final void onClick(View view) {
        List list = this.videoFiles;
        Set set = this.addTorrentFiles;
        AdapterBase adapterBase = this.adapter;
        switch (type) {
            case 0:
                // Reading the constant makes sure HomeFragment is initialised.
                int defaultId = HomeFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(set, "$addTorrentFiles");
                Intrinsics.checkNotNullParameter(list, "$videoFiles");
                Intrinsics.checkNotNullParameter(adapterBase, "$adapter");
                Iterable iterable = (Iterable) list;
                // 10 is only the starting capacity, and the list grows to hold every index. The
                // indices are gathered first and then added with a single addAll.
                ArrayList arrayList = new ArrayList(10);
                Iterator it = iterable.iterator();
                while (it.hasNext()) {
                    arrayList.add(Integer.valueOf(((FileInfo) it.next()).fileIndex));
                }
                // A Set keeps no duplicates, so an index already present stays once: set {2} with
                // files at indices 0, 2 and 5 becomes {0, 2, 5}. An empty file list leaves the set
                // unchanged but still triggers a notify.
                set.addAll(arrayList);
                adapterBase.notifyChanged();
                return;
            default:
                // Reading the constant makes sure PlayerActivity is initialised.
                int initialFlags = PlayerActivity.INITIAL_FLAGS;
                Intrinsics.checkNotNullParameter(set, "$addTorrentFiles");
                Intrinsics.checkNotNullParameter(list, "$videoFiles");
                Intrinsics.checkNotNullParameter(adapterBase, "$adapter");
                Iterable iterable2 = (Iterable) list;
                ArrayList arrayList2 = new ArrayList(10);
                Iterator it2 = iterable2.iterator();
                while (it2.hasNext()) {
                    arrayList2.add(Integer.valueOf(((FileInfo) it2.next()).fileIndex));
                }
                set.addAll(arrayList2);
                adapterBase.notifyChanged();
                return;
        }
    }
}
