/*
 * Binds a list of torrent peers to rows of the item_peer layout for a list view, reusing recycled
 * rows through a holder kept in each row's tag. Each row shows the peer endpoint, its download
 * speed, the piece it is working on and a marker when the peer is flagged fastest.
 */
package com.rentevan.gui.player.torrentinfo;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.rentevan.R;
import com.rentevan.torrent.PeerInfo;
import com.rentevan.util.Files;

import java.util.List;

public class PeerAdapter extends ArrayAdapter<PeerInfo> {

    /**
     * Caches the four text views of one row, so a recycled row skips the findViewById lookups.
     */
    private static class PeerHolder {
        private TextView peerAddress;
        private TextView peerSpeed;
        private TextView peerPiece;
        private TextView peerStatus;
    }

    public PeerAdapter(Context context, List<PeerInfo> peers) {
        super(context, R.layout.item_peer, peers);
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        PeerHolder holder;

        // A null convertView means no row is free for reuse, so a new one is inflated with
        // attachToRoot false and the list view adds it itself. Otherwise the holder saved by
        // setTag is read back.
        if (convertView == null) {
            holder = new PeerHolder();

            convertView = LayoutInflater.from(getContext()).inflate(R.layout.item_peer, parent, false);
            holder.peerAddress = convertView.findViewById(R.id.peerAddress);
            holder.peerSpeed   = convertView.findViewById(R.id.peerSpeed);
            holder.peerPiece   = convertView.findViewById(R.id.peerPiece);
            holder.peerStatus  = convertView.findViewById(R.id.peerStatus);

            convertView.setTag(holder);
        } else {
            holder = (PeerHolder) convertView.getTag();
        }

        // A null item leaves the row's earlier text in place.
        PeerInfo peerInfo = getItem(position);

        if (peerInfo != null) {
            holder.peerAddress.setText(peerInfo.getEndPoint());
            holder.peerSpeed.setText(Files.getLengthAsString(peerInfo.getDownSpeed()) + "/s");

            Integer piece = peerInfo.getPiece();
            // A piece of -1 is shown as "--". Any other value, for example 42, is put into the
            // peer_piece string as "42".
            holder.peerPiece.setText(
                    String.format(
                            getContext().getResources().getString(R.string.peer_piece),
                            (piece == -1 ? "--" : piece.toString())
                    )
            );

            // Peers not flagged fastest get empty status text, which also clears text left over
            // from a recycled row.
            holder.peerStatus.setText(
                    peerInfo.isFastest() ? getContext().getResources().getString(R.string.peer_fast) : ""
            );
        }

        return convertView;
    }
}
