/*
 * Shows a dialog with a media's metadata summary and a list of its tracks. The media is supplied
 * in one of two ways. setMedia takes a media object that the caller keeps. setFile builds and
 * parses a libVLC Media that this dialog later releases; releaseOwnedMedia runs before each
 * replacement and in onDestroy. The optional service and timestamp setters change the title line
 * and add a download line. All setters must run before the dialog is created, because
 * onCreateDialog reads them once to build the view.
 */
package com.rentevan.gui.player.mediainfo;

import android.app.Dialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.rentevan.R;
import com.rentevan.playback.PlaybackService;
import com.rentevan.util.Files;
import com.rentevan.vlc.VLCInstance;

import java.io.File;
import java.text.DateFormat;
import java.util.Date;

import org.videolan.libvlc.Media;

/**
 * A dialog to view a media's metadata and the list of its tracks
 */
public class MediaInfoDialog extends DialogFragment {
    //The DialogFragment style
    private int style;
    //The media to view the infos
    private Media media;
    /**
     * When set, the title line comes from the service instead of the media's Title meta.
     */
    private PlaybackService service = null;
    /**
     * When set, adds a Downloaded line formatted with the default locale's date-time format.
     */
    private Date timestamp = null;
    //Whether the media was built here through setFile and has to be released here
    private boolean ownsMedia = false;

    private TextView tvMeta;
    private ListView lvTracks;

    /**
     * style is used as the theme of the AlertDialog.Builder in onCreateDialog.
     */
    public MediaInfoDialog(int style) { this.style = style; }

    /**
     * The constructor the framework uses when it recreates the dialog (after a rotation or a
     * process restore). The media is not kept, so such a dialog closes itself.
     */
    public MediaInfoDialog() { }

    public Media getMedia() { return media; }

    /**
     * Any media built by setFile is released first. The new media is not owned, so this dialog
     * never releases it.
     */
    public void setMedia(Media media) {
        releaseOwnedMedia();
        this.media = media;
    }

    public void setFile(@NonNull File file) {
        releaseOwnedMedia();
        // The media is built from the absolute path, and ownsMedia is set right after, so a later
        // replacement or onDestroy releases it.
        media = new Media(VLCInstance.getLibVlcInstance(), file.getAbsolutePath());
        ownsMedia = true;
        media.parse();
    }

    private void releaseOwnedMedia() {
        // Only media built by setFile is released. ownsMedia is cleared in every case, so a
        // following setMedia cannot release the caller's object.
        if (ownsMedia && media != null)
            media.release();
        ownsMedia = false;
    }

    public void setTimestamp(Date timestamp) {
        this.timestamp = timestamp;
    }

    public void setService(PlaybackService service) {
        this.service = service;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // With no media, as after the framework recreates the dialog, the fragment stops showing a
        // dialog and dismisses itself. The default dialog is returned only to meet the non-null
        // contract.
        if (media == null) {
            setShowsDialog(false);
            dismissAllowingStateLoss();
            return super.onCreateDialog(savedInstanceState);
        }
        final Dialog dialog;
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), style);

        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_mediainfo, null);

        builder.setView(layout)
                .setNegativeButton(R.string.close, (dialog1, id) -> {
                })
                .setTitle(R.string.mediainfo);
        dialog = builder.create();

        tvMeta = layout.findViewById(R.id.mediainfo_meta);
        lvTracks = layout.findViewById(R.id.mediainfo_tracks);

        // Parsed here as well, so the track count, duration and meta are read from a parsed media
        // even when it came through setMedia.
        media.parse();

        // The array is sized from getTrackCount and filled by index with getTrack.
        final Media.Track[] tracks = new Media.Track[media.getTrackCount()];
        for(int i = 0; i < media.getTrackCount(); ++i)
            tracks[i] = media.getTrack(i);

        final MediaInfoAdapter adapter = new MediaInfoAdapter(getContext(), tracks);
        lvTracks.setAdapter(adapter);

        final String mediainfoTitle;
        if (service == null)
            mediainfoTitle = media.getMeta(Media.Meta.Title);
        else
            mediainfoTitle = service.getTitle();

        // Each optional line is appended only when its value is non-null. With only a title known,
        // the text is just the Length and Title lines.
        final String mediainfoText =
                "Length: " + Files.FormatTime(media.getDuration()) +
                (mediainfoTitle != null ? "\nTitle: " + mediainfoTitle : "") +
                (timestamp != null ? "\nDownloaded: " + DateFormat.getDateTimeInstance().format(timestamp) : "") +
                (media.getMeta(Media.Meta.Artist) != null ? "\nArtist: " + media.getMeta(Media.Meta.Artist) : "") +
                (media.getMeta(Media.Meta.Album) != null ? "\nAlbum: " + media.getMeta(Media.Meta.Album) : "") +
                (media.getMeta(Media.Meta.Genre) != null ? "\nGenre: " + media.getMeta(Media.Meta.Genre) : "") +
                (media.getMeta(Media.Meta.ArtworkURL) != null ? "\nArtworkURL: " + media.getMeta(Media.Meta.ArtworkURL) : "");

        tvMeta.setText(mediainfoText);

        return dialog;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the media only if this dialog owns it, then drops the reference in either case.
        releaseOwnedMedia();
        media = null;
    }
}
