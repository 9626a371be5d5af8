package app.player;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevan.R;

import java.util.List;
import java.util.Set;

import addons.MultiClickListener;
import app.resource.StreamHashing;
import app.torrent.stream.FileInfo;
import recycler.AdapterBase;

/**
 * The rows of the torrent file chooser (home screen and player): each file's name and size with a
 * check box kept in step with the shared set of selected file indexes. In the player (params set) a
 * tap on a row starts that file at once.
 */
public final class FileSelectionAdapter extends AdapterBase<FileSelectionAdapter.Holder> {
    public static final int initMarker = 0;
    public final PlayerSetupParams params;
    public final List<FileInfo> files;
    public final Set<Integer> selectedFileIndexes;

    public FileSelectionAdapter(PlayerSetupParams params, List<FileInfo> files, Set<Integer> selectedFileIndexes) {
        this.params = params;
        this.files = files;
        this.selectedFileIndexes = selectedFileIndexes;
    }

    @Override
    public int getItemCount() {
        return files.size();
    }

    @Override
    public Holder onCreateViewHolder(RecyclerView parent, int viewType) {
        return new Holder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_torrentfile, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        FileInfo file = files.get(position);
        ((TextView) holder.itemView.findViewById(R.id.itmFilePath)).setText(file.filePath);
        ((TextView) holder.itemView.findViewById(R.id.itmFileLength)).setText(StreamHashing.formatSize(file.fileSize));
        CheckBox check = holder.itemView.findViewById(R.id.itmFileSelected);
        check.setOnCheckedChangeListener(null);
        check.setChecked(selectedFileIndexes.contains(file.fileIndex));
        check.setOnCheckedChangeListener(new CheckedChangeListener(this, file));
        if (params != null) {
            holder.itemView.setOnClickListener(new MultiClickListener(this, 4, file));
        }
    }

    public static final class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
