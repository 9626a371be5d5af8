/*
 * Keeps the owning adapter's selected-file set in step with one file's checkbox: checking adds the
 * file's index and unchecking removes it.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import android.widget.CompoundButton;

import app.torrent.stream.FileInfo;

import java.util.Set;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener {
    public final FileSelectionAdapter owner;
    public final FileInfo file;

    public CheckedChangeListener(FileSelectionAdapter owner, FileInfo file) {
        this.owner = owner;
        this.file = file;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        FileSelectionAdapter owner = this.owner;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        FileInfo file = this.file;
        Intrinsics.checkNotNullParameter(file, "$file");
        // The adapter's own set is changed in place. Adding an index that is already present, or
        // removing one that is absent, leaves the set unchanged.
        Set<Integer> selectedIndexes = owner.selectedFileIndexes;
        int fileIndex = file.fileIndex;
        if (isChecked) {
            selectedIndexes.add(fileIndex);
        } else {
            selectedIndexes.remove(fileIndex);
        }
    }
}
