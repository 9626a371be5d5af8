package app.home;

import android.view.View;

import app.player.FileSelectionAdapter;

import recycler.AdapterBase;

import com.rentevan.gui.player.PlayerActivity;

import java.util.Set;

import runtime.Intrinsics;

/**
 * "Clear selection": empties the shared set of selected file indices. Both types behave the same.
 * Clearing an already empty set still triggers a redraw.
 */
public final class ClearSelectionClickListener implements View.OnClickListener {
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
                Intrinsics.checkParameter("$addTorrentFiles", set);
                Intrinsics.checkParameter("$adapter", adapterBase);
                set.clear();
                // Notify only after clearing so rows are drawn from the emptied set.
                adapterBase.notifyChanged();
                return;
            default:
                // Reading the constant makes sure PlayerActivity is initialised.
                int initialFlags = PlayerActivity.INITIAL_FLAGS;
                Intrinsics.checkParameter("$addTorrentFiles", set);
                Intrinsics.checkParameter("$adapter", adapterBase);
                set.clear();
                adapterBase.notifyChanged();
                return;
        }
    }
}
