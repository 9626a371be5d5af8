/*
 * Deselects every file in a caller-supplied set of file indices by clearing the set and then
 * asking the file-selection adapter to rebind. The type value only picks which class is loaded
 * first: HomeFragment for 0, PlayerActivity for any other value. The clearing is the same in both
 * branches.
 */
package app.home;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;

import app.player.FileSelectionAdapter;

import recycler.AdapterBase;

import com.rentevan.gui.player.PlayerActivity;

import java.util.Set;

public final class ClearSelectionClickListener implements View.OnClickListener {
    /**
     * Held by reference, so clearing it here also empties the caller's set.
     */
    public final Set addTorrentFiles;
    public final FileSelectionAdapter adapter;
    public final int type;

    public ClearSelectionClickListener(Set set, FileSelectionAdapter selectionAdapter, int type) {
        this.type = type;
        this.addTorrentFiles = set;
        this.adapter = selectionAdapter;
    }

    @Override
    public final void onClick(View view) {
        Set set = this.addTorrentFiles;
        AdapterBase adapterBase = this.adapter;
        switch (type) {
            case 0:
                // Reading the constant makes sure HomeFragment is initialised.
                int defaultId = HomeFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(set, "$addTorrentFiles");
                Intrinsics.checkNotNullParameter(adapterBase, "$adapter");
                // The set is cleared before the notify so that the rebind reads an empty set. An
                // already empty set still triggers a notify.
                set.clear();
                adapterBase.notifyChanged();
                return;
            default:
                // Reading the constant makes sure PlayerActivity is initialised.
                int initialFlags = PlayerActivity.INITIAL_FLAGS;
                Intrinsics.checkNotNullParameter(set, "$addTorrentFiles");
                Intrinsics.checkNotNullParameter(adapterBase, "$adapter");
                set.clear();
                adapterBase.notifyChanged();
                return;
        }
    }
}
