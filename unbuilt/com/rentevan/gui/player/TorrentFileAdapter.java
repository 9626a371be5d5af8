/*
 * Binds each FileInfo in a list to a row inflated from the torrent-file item layout. The row shows
 * the file's name and its size, formatted by Files.getLengthAsString. Rows handed back by
 * ArrayAdapter as convertView are reused instead of being inflated again.
 */
package com.rentevan.gui.player;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.rentevan.R;
import com.rentevan.torrent.FileInfo;
import com.rentevan.util.Files;

import java.util.List;

/**
 * An adapter to view a list of torrent files (see {@link FileInfo})
 * in a visual way
 */
public class TorrentFileAdapter extends ArrayAdapter<FileInfo> {

    public TorrentFileAdapter(Context context, List<FileInfo> dataSet) {
        // Resource id 0 is passed because getView inflates its own layout, so the base class never
        // reads it.
        super(context, 0, dataSet);
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        final FileInfo fileInfo = getItem(position);

        View v = convertView;
        if(v == null)
            v = LayoutInflater.from(getContext()).inflate(R.layout.item_torrentfile, parent, false);

        // A null item returns the inflated or reused row without writing its text views.
        if(fileInfo == null)
            return v;

        final TextView filePath = v.findViewById(R.id.itmFilePath);
        final TextView fileLength = v.findViewById(R.id.itmFileLength);

        filePath.setText(fileInfo.getFileName());
        fileLength.setText(Files.getLengthAsString(fileInfo.getSize()));

        return v;
    }

}
