/*
 * Shows a dialog of live statistics for a TorrentStreamer: name, percent done, average speed, a
 * piece map, completed versus total size, a sorted peer list and status. setStreamer must be
 * called before the dialog is created. onCreateDialog then binds the views, registers the dialog
 * as a streamer callback and fills it once. After that, the streamer's callbacks redraw it through
 * updateStatus until onDismiss unregisters it. Peer rows are resorted and refreshed at most once
 * every two seconds, while the other fields refresh on every callback.
 */
package com.rentevan.gui.player.torrentinfo;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rentevan.R;
import com.rentevan.torrent.FileInfo;
import com.rentevan.torrent.PeerInfo;
import com.rentevan.torrent.TorrentStreamer;
import com.rentevan.util.Files;

import java.util.Comparator;
import java.util.List;

public class TorrentInfoDialog extends DialogFragment implements TorrentStreamer.TorrentStreamerCallback {
    /**
     * Theme resource passed to AlertDialog.Builder.
     */
    private int style;
    private TextView videoName;
    private TextView downloadProgressLabel;
    private TextView downloadSpeed;
    private TorrentProgress torrentProgress;
    private TextView completed;
    private TextView activePeersNum;
    private TextView pieces;
    private TextView status;
    private ListView peers;

    /**
     * Time in milliseconds of the last peer refresh. Starting at 0 makes the first updateStatus
     * call refresh the peers.
     */
    private long lastPeerUpdate = 0;
    private PeerAdapter peerAdapter = null;
    private List<PeerInfo> peerList;

    private TorrentStreamer streamer;

    /**
     * Orders peers by download speed, fastest first. Speeds 300 and 100 give -1, so the 300 peer
     * sorts ahead, and equal speeds keep their relative order.
     */
    private static final Comparator<PeerInfo> peerComparator = new Comparator<PeerInfo>() {
        @Override
        public int compare(PeerInfo peerInfo, PeerInfo t1) {
            return (peerInfo.getDownSpeed() > t1.getDownSpeed() ? -1 :
                    (peerInfo.getDownSpeed() == t1.getDownSpeed() ? 0 : 1));
        }
    };

    public TorrentInfoDialog(int style) {
        super();
        this.style = style;

    }

    public TorrentStreamer getStreamer() {
        return streamer;
    }

    public void setStreamer(TorrentStreamer streamer) {
        this.streamer = streamer;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), style);

        // Inflated with a null parent because the dialog, not a view group, will own this layout.
        final View contentView = getActivity().getLayoutInflater().inflate(R.layout.dialog_torrentinfo, null);

        builder.setView(contentView)
                .setNegativeButton(R.string.close, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {}
        }).setTitle(R.string.torrentinfo);

        this.videoName          = contentView.findViewById(R.id.videoname_label);
        this.downloadProgressLabel = contentView.findViewById(R.id.progress_label);
        this.downloadSpeed      = contentView.findViewById(R.id.downloadspeed_label);
        this.torrentProgress    = contentView.findViewById(R.id.torrentProgress);
        this.completed          = contentView.findViewById(R.id.completed_label);
        this.activePeersNum     = contentView.findViewById(R.id.activepeers_label);
        this.pieces             = contentView.findViewById(R.id.pieces_label);
        this.status             = contentView.findViewById(R.id.status_label);
        this.peers              = contentView.findViewById(R.id.peers_lv);

        // With no streamer there is nothing to show, so the fragment is told not to display a
        // dialog and is dismissed. The views stay bound but empty.
        if (streamer == null) {
            setShowsDialog(false);
            dismiss();
        } else {
            // From here on the streamer's callbacks drive updateStatus. The adapter is built on
            // the list fetched at this point.
            streamer.registerCallback(this);
            peerList = streamer.getPeers();
            peerAdapter = new PeerAdapter(getActivity(), peerList);
            peers.setAdapter(peerAdapter);
            updateStatus();
        }

        return builder.create();
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        streamer.unregisterCallback(this);
        super.onDismiss(dialog);
    }

    private void updateStatus() {
        // Returns early when there is no streamer or the fragment is not attached, because
        // getResources needs an attached fragment. Callbacks that arrive after detachment are
        // therefore ignored.
        if (streamer == null || !isAdded()) return;

        videoName.setText(String.format(getResources().getString(R.string.videoname), streamer.getName()));
        downloadProgressLabel.setText(String.format(getResources().getString(R.string.downloadprogess), streamer.getCompletedPrecent()));
        String downloadSpeedAvg = Files.getLengthAsString(streamer.getDownSpeedAvg()) + "/s";

        downloadSpeed.setText(downloadSpeedAvg);
        torrentProgress.setPieceRange(streamer.getMinPiece(), streamer.getMaxPiece());
        torrentProgress.setPiecesState(streamer.getPiecesState());

        String completedLength = Files.getLengthAsString(streamer.getCompleted());
        String totalLength = Files.getLengthAsString(streamer.getLength());

        completed.setText(String.format(getResources().getString(R.string.completed), completedLength, totalLength));

        long now = System.currentTimeMillis();

        // Peer refresh is throttled. With lastPeerUpdate at 10000, a call at 11500 skips it, while
        // a call at 12100 resorts the adapter and records 12100.
        if ((now - lastPeerUpdate) > 2000) {
            peerList = streamer.getPeers();
            peerAdapter.sort(peerComparator);
            peerAdapter.notifyDataSetChanged();
            lastPeerUpdate = now;
        }

        // The count uses peerList as last fetched, so it too changes at most every two seconds.
        activePeersNum.setText(String.format(getResources().getString(R.string.activepeersnumber), peerList.size()));
        pieces.setText(String.format(getResources().getString(R.string.piecesrange), streamer.getMinPiece(), streamer.getMaxPiece()));

        // Any status other than the three matched cases shows as idle.
        int statusId = R.string.torrent_idle;

        switch (streamer.getStatus()) {
            case DownloadingMetaFile:
                statusId = R.string.torrent_downloading_meta;
                break;
            case Downloading:
                statusId = R.string.torrent_downloading;
                break;
            case Completed:
                statusId = R.string.torrent_completed;
                break;
        }

        status.setText(String.format(getResources().getString(R.string.status), getResources().getString(statusId)));
    }

    @Override
    public void downloadStarted() {
        updateStatus();
    }

    @Override
    public void statusUpdated() {
        updateStatus();
    }

    @Override
    public void downloadCompleted() {
        updateStatus();
    }

    /**
     * Errors and peer updates leave the dialog unchanged. Peers are refreshed by the timed check
     * in updateStatus instead.
     */
    @Override
    public void torrentError(int errorCode, String errorMessage) {

    }

    @Override
    public void peersUpdated() {

    }

    @Override
    public void piecesStateUpdated(int status, TorrentStreamer.PieceState value, long[] pieces) {
        updateStatus();
    }

    @Override
    public void gotFiles(List<FileInfo> files) {
        updateStatus();
    }


}
