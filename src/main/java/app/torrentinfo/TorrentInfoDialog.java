/*
 * Shows a dialog with a torrent's name, percent progress, download speed, completed size, peer
 * count, piece range and state, plus a peer list and a strip of piece states. setTorrent has to
 * run before the dialog is created. It fixes the name, the inclusive piece range, the total size
 * and the supplier of completed bytes, either for the whole torrent or for one file index.
 * onCreateDialog binds the views, registers the listener with the torrent, builds the peer adapter
 * and fills the views once. After that, each listener event calls updateViews, and onDismiss
 * unregisters the listener. Re-fetching and re-sorting the peers happens at most once every two
 * seconds, while every other view is refreshed on every call.
 */
package app.torrentinfo;

import kotlin.jvm.internal.Intrinsics;
import app.resource.StreamHashing;
import app.tasks.TrackAndPeerAdapter;
import app.torrent.stream.FileInfo;
import app.torrent.stream.PieceState;
import app.ui2.ProcessKillListener;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.RectF;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;


import com.rentevan.R;
import com.rentevan.gui.torrentinfo.TorrentProgress;
import com.rentevan.torrent.Torrent;
import android.app.AlertDialog;

import dialogs.BaseDialogFragment;
import app.tasks.ActivityBase;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

import jobs.Task;

import kotlin.ranges.IntRange;


import sorting.PeerComparator;


public final class TorrentInfoDialog extends BaseDialogFragment {
    /**
     * Shared comparator that updateViews uses to sort the peer adapter on each throttled refresh.
     */
    public static final PeerComparator peerComparator = new PeerComparator(1);
    public TextView activePeersLabel;
    public TextView completedLabel;
    public TextView downloadSpeedLabel;
    public TextView piecesLabel;
    public TextView progressLabel;
    public TextView statusLabel;
    public TextView videoNameLabel;
    public ListView peersList;
    public Torrent torrent;
    /**
     * Byte size of what the dialog tracks: the sum of every file's size for a whole torrent, or
     * one file's size. Zero makes updateViews show 0% instead of dividing.
     */
    public long totalSize;
    public TorrentProgress torrentProgress;
    public String torrentName = "";
    /**
     * Produces the completed byte count that updateViews reads as a Number for the percentage and
     * the completed label. It starts as ZeroSupplier so that 0 is read before setTorrent, and
     * setTorrent replaces it with a whole-torrent or per-file supplier.
     */
    public kotlin.jvm.internal.Lambda stateSupplier = ZeroSupplier.ZERO;
    public TrackAndPeerAdapter peerAdapter;
    /**
     * Wall-clock milliseconds of the last peer refresh. It starts at 0, so the first updateViews
     * after creation always refreshes the peers.
     */
    public long lastRefreshTime;
    /**
     * Inclusive range of piece indexes shown in the strip and the pieces label. The default 0..0
     * covers one piece, while an empty range skips the strip update.
     */
    public IntRange pieceRange = new IntRange(0, 0);
    /**
     * Peer list taken from the torrent in onCreateDialog and fetched again on each throttled
     * refresh. Its size is the number shown as active peers.
     */
    public List peerList;
    /**
     * Kind 0 routes every torrent event back to updateViews on this dialog.
     */
    public final TorrentUpdateListener listener = new TorrentUpdateListener(0, this);

    /**
     * Builds the dialog from the inflated layout and binds each view before anything reads it,
     * because updateViews throws on an unbound view. Without a torrent it returns a dialog that is
     * already dismissed. Otherwise it wires the listener and peer adapter and fills the views
     * once.
     */
    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        ActivityBase requireActivity = requireActivity();
        AlertDialog.Builder newBuilder = new AlertDialog.Builder(requireActivity);
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "requireActivity().layoutInflater");
        View inflate = layoutInflater.inflate(R.layout.dialog_torrentinfo, null);
        newBuilder.setView(inflate);
        newBuilder.setPositiveButton(R.string.close, new ProcessKillListener(2));
        newBuilder.setTitle(R.string.torrentinfo);
        View findViewById = inflate.findViewById(R.id.videoname_label);
        Intrinsics.checkNotNullExpressionValue(findViewById, "v.findViewById(R.id.videoname_label)");
        this.videoNameLabel = (TextView) findViewById;
        View findViewById2 = inflate.findViewById(R.id.progress_label);
        Intrinsics.checkNotNullExpressionValue(findViewById2, "v.findViewById(R.id.progress_label)");
        this.progressLabel = (TextView) findViewById2;
        View findViewById3 = inflate.findViewById(R.id.downloadspeed_label);
        Intrinsics.checkNotNullExpressionValue(findViewById3, "v.findViewById(R.id.downloadspeed_label)");
        this.downloadSpeedLabel = (TextView) findViewById3;
        View findViewById4 = inflate.findViewById(R.id.torrentProgress);
        Intrinsics.checkNotNullExpressionValue(findViewById4, "v.findViewById(R.id.torrentProgress)");
        this.torrentProgress = (TorrentProgress) findViewById4;
        View findViewById5 = inflate.findViewById(R.id.completed_label);
        Intrinsics.checkNotNullExpressionValue(findViewById5, "v.findViewById(R.id.completed_label)");
        this.completedLabel = (TextView) findViewById5;
        View findViewById6 = inflate.findViewById(R.id.activepeers_label);
        Intrinsics.checkNotNullExpressionValue(findViewById6, "v.findViewById(R.id.activepeers_label)");
        this.activePeersLabel = (TextView) findViewById6;
        View findViewById7 = inflate.findViewById(R.id.pieces_label);
        Intrinsics.checkNotNullExpressionValue(findViewById7, "v.findViewById(R.id.pieces_label)");
        this.piecesLabel = (TextView) findViewById7;
        View findViewById8 = inflate.findViewById(R.id.status_label);
        Intrinsics.checkNotNullExpressionValue(findViewById8, "v.findViewById(R.id.status_label)");
        this.statusLabel = (TextView) findViewById8;
        View findViewById9 = inflate.findViewById(R.id.peers_lv);
        Intrinsics.checkNotNullExpressionValue(findViewById9, "v.findViewById(R.id.peers_lv)");
        this.peersList = (ListView) findViewById9;
        Torrent torrent2 = this.torrent;
        // With no torrent set there is nothing to show. The fragment is marked not to show its
        // dialog and is dismissed, but a Dialog must still be returned, so the builder's result is
        // returned.
        if (torrent2 == null) {
            showsDialog = false;
            dismissInternal(false, false);
            return newBuilder.create();
        }
        // Registration here is paired with unregisterCallback in onDismiss. From now on every
        // torrent event refreshes the views.
        torrent2.registerCallback(this.listener);
        this.peerList = torrent2.getPeerList();
        ActivityBase activity = requireActivity();
        List list = this.peerList;
        if (list == null) {
            Intrinsics.throwUninitializedPropertyAccessException("peerList");
            throw null;
        }
        // The adapter is built over the list object fetched just above, and its sorting and change
        // notices drive the peers ListView.
        TrackAndPeerAdapter peerAdapter2 = new TrackAndPeerAdapter(activity, list);
        this.peerAdapter = peerAdapter2;
        ListView peersList2 = this.peersList;
        if (peersList2 != null) {
            peersList2.setAdapter(peerAdapter2);
            // Fills every label once so the dialog has content before the first torrent event
            // arrives.
            updateViews();
            return newBuilder.create();
        }
        Intrinsics.throwUninitializedPropertyAccessException("peers");
        throw null;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
        Torrent torrent2 = this.torrent;
        if (torrent2 != null) {
            torrent2.unregisterCallback(this.listener);
        }
        super.onDismiss(dialogInterface);
    }

    /**
     * Refreshes every view from the torrent and runs on each listener event. It does nothing
     * without a torrent or while the fragment is not added. It throws if a view has not been bound
     * by onCreateDialog. Any state ordinal outside 0 to 7 throws NoWhenBranchMatchedException.
     */
    public final void updateViews() {
        // String resource for the state text, chosen from the torrent state's ordinal below.
        int statusResId;
        Torrent torrent2 = this.torrent;
        if (torrent2 != null && isAdded()) {
            TextView textView = this.videoNameLabel;
            if (textView != null) {
                String string = getResources().getString(R.string.videoname);
                Intrinsics.checkNotNullExpressionValue(string, "resources.getString(R.string.videoname)");
                String format = String.format(string, Arrays.copyOf(new Object[]{this.torrentName}, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                textView.setText(format);
                int i = 0;
                // Multiplying before dividing keeps integer precision. For example, 250 completed
                // bytes of a 1000-byte total gives 25000 / 1000 = 25%, and a zero total leaves 0%.
                if (this.totalSize != 0) {
                    i = (int) ((((Number) ((kotlin.jvm.functions.Function0) this.stateSupplier).invoke()).longValue() * 100) / this.totalSize);
                }
                TextView textView2 = this.progressLabel;
                if (textView2 != null) {
                    String string2 = getResources().getString(R.string.downloadprogess);
                    Intrinsics.checkNotNullExpressionValue(string2, "resources.getString(R.string.downloadprogess)");
                    String format2 = String.format(string2, Arrays.copyOf(new Object[]{Integer.valueOf(i)}, 1));
                    Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                    textView2.setText(format2);
                    ArrayList entries = StreamHashing.entries;
                    // Download speed text is the formatted byte size with "/s" appended.
                    String speedText = StreamHashing.formatSize(torrent2.getDownSpeed()).concat("/s");
                    TextView textView3 = this.downloadSpeedLabel;
                    if (textView3 != null) {
                        textView3.setText(speedText);
                        // An empty range, as for a file whose piece range was not found, leaves
                        // the strip as it was.
                        if (!this.pieceRange.isEmpty()) {
                            TorrentProgress torrentProgress2 = this.torrentProgress;
                            if (torrentProgress2 != null) {
                                IntRange range = this.pieceRange;
                                int i2 = range.getFirst();
                                // Each piece gets an equal share of the view's width. For example,
                                // a width of 300 with range 10..19 gives 10 pieces of 30 each.
                                torrentProgress2.pieceWidth = torrentProgress2.bounds.width() / ((range.getLast() - i2) + 1);
                                RectF rectF = torrentProgress2.bounds;
                                // Rectangle of the first piece at the left edge, one piece wide
                                // and full height.
                                torrentProgress2.pieceRect = new RectF(rectF.left, rectF.top, rectF.left + torrentProgress2.pieceWidth, rectF.bottom);
                                torrentProgress2.invalidate();
                                // The piece geometry changed, so the view is redrawn and asked to
                                // lay out again.
                                torrentProgress2.requestLayout();
                                TorrentProgress torrentProgress3 = this.torrentProgress;
                                if (torrentProgress3 != null) {
                                    // The strip receives the states of only the pieces in the
                                    // tracked range, indexed from the range's first piece.
                                    List<PieceState> pieces = torrent2.getPieces();
                                    IntRange range2 = this.pieceRange;
                                    // The range is inclusive at both ends, so its last piece is taken too.
                                    torrentProgress3.piecesState = pieces.subList(range2.getFirst(), range2.getLast() + 1);
                                    torrentProgress3.invalidate();
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("torrentProgress");
                                    throw null;
                                }
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("torrentProgress");
                                throw null;
                            }
                        }
                        // Completed label shows the completed bytes and the total size, both
                        // passed through formatSize.
                        String formatSize = StreamHashing.formatSize(((Number) ((kotlin.jvm.functions.Function0) this.stateSupplier).invoke()).longValue());
                        String formatSize2 = StreamHashing.formatSize(this.totalSize);
                        TextView textView4 = this.completedLabel;
                        if (textView4 != null) {
                            String string3 = getResources().getString(R.string.completed);
                            Intrinsics.checkNotNullExpressionValue(string3, "resources.getString(R.string.completed)");
                            String format3 = String.format(string3, Arrays.copyOf(new Object[]{formatSize, formatSize2}, 2));
                            Intrinsics.checkNotNullExpressionValue(format3, "format(format, *args)");
                            textView4.setText(format3);
                            long currentTimeMillis = System.currentTimeMillis();
                            // Throttles peer refresh to once per 2000 ms. With a last refresh at
                            // 10000, a call at 11500 skips it, while a call at 12001 fetches the
                            // peers again, sorts the adapter, notifies it and records 12001.
                            if (currentTimeMillis - this.lastRefreshTime > 2000) {
                                this.peerList = torrent2.getPeerList();
                                TrackAndPeerAdapter trackAndPeerAdapter = this.peerAdapter;
                                if (trackAndPeerAdapter != null) {
                                    trackAndPeerAdapter.sort(peerComparator);
                                    TrackAndPeerAdapter trackAndPeerAdapter2 = this.peerAdapter;
                                    if (trackAndPeerAdapter2 != null) {
                                        trackAndPeerAdapter2.notifyDataSetChanged();
                                        this.lastRefreshTime = currentTimeMillis;
                                    } else {
                                        Intrinsics.throwUninitializedPropertyAccessException("peerAdapter");
                                        throw null;
                                    }
                                } else {
                                    Intrinsics.throwUninitializedPropertyAccessException("peerAdapter");
                                    throw null;
                                }
                            }
                            TextView textView5 = this.activePeersLabel;
                            if (textView5 != null) {
                                String string4 = getResources().getString(R.string.activepeersnumber);
                                Intrinsics.checkNotNullExpressionValue(string4, "resources.getString(R.string.activepeersnumber)");
                                Object[] objArr = new Object[1];
                                List list = this.peerList;
                                if (list != null) {
                                    // The peer count comes from peerList, which only changes on
                                    // the throttled refresh, so it can lag by up to two seconds.
                                    objArr[0] = Integer.valueOf(list.size());
                                    String format4 = String.format(string4, Arrays.copyOf(objArr, 1));
                                    Intrinsics.checkNotNullExpressionValue(format4, "format(format, *args)");
                                    textView5.setText(format4);
                                    TextView textView6 = this.piecesLabel;
                                    if (textView6 != null) {
                                        String string5 = getResources().getString(R.string.piecesrange);
                                        Intrinsics.checkNotNullExpressionValue(string5, "resources.getString(R.string.piecesrange)");
                                        // Shows the first and last piece index of the inclusive
                                        // range.
                                        String format5 = String.format(string5, Arrays.copyOf(new Object[]{Integer.valueOf(this.pieceRange.getFirst()), Integer.valueOf(this.pieceRange.getLast())}, 2));
                                        Intrinsics.checkNotNullExpressionValue(format5, "format(format, *args)");
                                        textView6.setText(format5);
                                        // Maps the eight state ordinals 0 to 7 to their status
                                        // strings in declaration order.
                                        switch (torrent2.getState().ordinal()) {
                                            case 0:
                                                statusResId = R.string.torrent_queued;
                                                break;
                                            case 1:
                                                statusResId = R.string.torrent_checking;
                                                break;
                                            case 2:
                                                statusResId = R.string.torrent_downloading_meta;
                                                break;
                                            case 3:
                                                statusResId = R.string.torrent_downloading;
                                                break;
                                            case 4:
                                                statusResId = R.string.torrent_completed;
                                                break;
                                            case 5:
                                                statusResId = R.string.torrent_seeding;
                                                break;
                                            case 6:
                                                statusResId = R.string.torrent_allocating;
                                                break;
                                            case 7:
                                                statusResId = R.string.torrent_resuming;
                                                break;
                                            default:
                                                throw new kotlin.NoWhenBranchMatchedException();
                                        }
                                        TextView textView7 = this.statusLabel;
                                        if (textView7 != null) {
                                            String string6 = getResources().getString(R.string.status);
                                            Intrinsics.checkNotNullExpressionValue(string6, "resources.getString(R.string.status)");
                                            String format6 = String.format(string6, Arrays.copyOf(new Object[]{getResources().getString(statusResId)}, 1));
                                            Intrinsics.checkNotNullExpressionValue(format6, "format(format, *args)");
                                            textView7.setText(format6);
                                            return;
                                        }
                                        Intrinsics.throwUninitializedPropertyAccessException("status");
                                        throw null;
                                    }
                                    Intrinsics.throwUninitializedPropertyAccessException("pieces");
                                    throw null;
                                }
                                Intrinsics.throwUninitializedPropertyAccessException("peerList");
                                throw null;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("activePeersNum");
                            throw null;
                        }
                        Intrinsics.throwUninitializedPropertyAccessException("completed");
                        throw null;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("downloadSpeed");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("downloadProgressLabel");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("videoName");
            throw null;
        }
    }

    /**
     * Stores the torrent and sets what the dialog tracks. With a null index it tracks the whole
     * torrent: its name, every piece, the sum of file sizes, and bytes done through
     * TorrentValueSupplier kind 0. With an index it tracks that file's name, pieces and size
     * through Task. If getFile returns null, only the torrent field changes, and the earlier name,
     * range, size and supplier stay.
     */
    public final void setTorrent(Torrent torrent2, Integer num) {
        this.torrent = torrent2;
        if (num == null) {
            this.torrentName = torrent2.getName();
            Collection<PieceState> pieces = (Collection) torrent2.getPieces();
            Intrinsics.checkNotNullParameter(pieces, "<this>");
            // Covers all pieces inclusively. For example, 40 pieces give 0..39, and 0 pieces give
            // 0..-1, which is empty and skips the strip.
            this.pieceRange = new IntRange(0, pieces.size() - 1);
            long j = 0;
            for (FileInfo fileInfo : torrent2.getFiles()) {
                j += fileInfo.fileSize;
            }
            this.totalSize = j;
            this.stateSupplier = new TorrentValueSupplier(0, torrent2);
            return;
        }
        FileInfo file = torrent2.getFile(num.intValue());
        if (file != null) {
            this.torrentName = file.fileName;
            IntRange pieceRangeForFile = torrent2.getPieceRangeForFile(num.intValue());
            // A file without a known piece range gets the empty range, so updateViews skips the
            // strip for it.
            this.pieceRange = pieceRangeForFile != null ? pieceRangeForFile : IntRange.Companion.getEMPTY();
            this.totalSize = file.fileSize;
            this.stateSupplier = new Task(torrent2, 1, num);
        }
    }
}
