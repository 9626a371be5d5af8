package app.mediainfo;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.ListView;

import com.rentevan.R;

import app.playback.BasePlaybackService;
import app.tasks.TrackAndPeerAdapter;
import dialogs.BaseDialogFragment;
import player.dto.MediaInfo2;
import player.dto.MediaInfoTrackInfo;

/**
 * The media-info dialog (player and recent videos): the media's title, when it was added, and its
 * info rows (one per track).
 */
public final class MediaInfoDialog extends BaseDialogFragment {
    public BasePlaybackService service;
    public MediaInfo2 mediaInfo;
    /** When the video was added, shown under the title when known. */
    public java.util.Date date;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // A dialog that the system recreates (after a rotation or a process restore) has no media
        // info, as its opener set the fields: it closes without a dialog.
        if (mediaInfo == null) {
            showsDialog = false;
            dismissInternal(false, false);
            return super.onCreateDialog(savedInstanceState);
        }
        ListView list = new ListView(requireContext());
        list.setAdapter(new TrackAndPeerAdapter(requireContext(), mediaInfo.tracks.toArray(new MediaInfoTrackInfo[0])));
        return new AlertDialog.Builder(requireContext())
                .setTitle(mediaInfo.title == null ? getString(R.string.mediainfo) : mediaInfo.title)
                .setMessage(date == null ? null : java.text.DateFormat.getDateTimeInstance().format(date))
                .setView(list)
                .setPositiveButton(R.string.close, null)
                .create();
    }
}
