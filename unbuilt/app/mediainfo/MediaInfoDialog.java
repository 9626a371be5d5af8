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
 * The player's media-info dialog: the media's title and its info rows (one per track).
 */
public final class MediaInfoDialog extends BaseDialogFragment {
    public BasePlaybackService service;
    public MediaInfo2 mediaInfo;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        ListView list = new ListView(requireContext());
        list.setAdapter(new TrackAndPeerAdapter(requireContext(), mediaInfo.tracks.toArray(new MediaInfoTrackInfo[0])));
        return new AlertDialog.Builder(requireContext())
                .setTitle(mediaInfo.title == null ? getString(R.string.mediainfo) : mediaInfo.title)
                .setView(list)
                .setPositiveButton(R.string.close, null)
                .create();
    }
}
