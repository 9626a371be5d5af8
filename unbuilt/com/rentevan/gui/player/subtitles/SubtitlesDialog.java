/*
 * Builds a dialog that controls the subtitle and audio settings of a PlaybackService. Spinners
 * list the service's subtitle and audio tracks and select one by track id. Plus and minus buttons
 * shift the subtitle delay in fixed steps. One button opens a file chooser to add a subtitle file,
 * and another hands over to SubtitlesDownloadDialog. The service must be set with
 * setPlaybackService before the dialog is shown; each update method and handler returns early
 * while it is null, leaving the views unfilled.
 */
package com.rentevan.gui.player.subtitles;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.fragment.app.DialogFragment;

import com.rentevan.R;
import com.rentevan.gui.utils.FileChooserDialog;
import com.rentevan.gui.utils.OnClickRepeatListener;
import com.rentevan.playback.PlaybackService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.MediaPlayer;

/**
 * A dialog to select, load or download subtitles and adjust their delay.
 * Also allows to select the audio track
 */
public class SubtitlesDialog extends DialogFragment {

    /**
     * Read by the listeners created in onCreateDialog at event time, not captured when they are
     * created.
     */
    private PlaybackService playbackService = null;

    private AppCompatSpinner audioSelector = null;
    private ImageView audioImage = null;
    private AppCompatSpinner subtitlesSelector = null;
    private ImageView subtitlesImage = null;
    private View subtitlesDelayText = null;
    private View subtitlesDelay = null;
    private TextView subtitlesDelayVal = null;
    private ImageButton subtitlesDelayMinus = null;
    private ImageButton subtitlesDelayPlus = null;
    private Button subtitilesFromFile = null;
    private Button downloadSubtitles = null;

    public PlaybackService getPlaybackService() {
        return playbackService;
    }

    public void setPlaybackService(PlaybackService playbackService) {
        this.playbackService = playbackService;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Use the Builder class for convenient dialog construction
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity(), R.style.Theme_Purple_Dialog_Dark);
        // Inflate and set the layout for the dialog
        // Pass null as the parent view because its going in the dialog layout
        LayoutInflater inflater = getActivity().getLayoutInflater();
        View layout = inflater.inflate(R.layout.dialog_subtitles, null);
        builder.setView(layout);

        audioSelector = layout.findViewById(R.id.audio_selector);
        audioImage = layout.findViewById(R.id.audio_image);
        subtitlesSelector = layout.findViewById(R.id.subtitles_selector);
        subtitlesImage = layout.findViewById(R.id.subtitles_image);
        subtitlesDelayText = layout.findViewById(R.id.subtitles_delay_text);
        subtitlesDelay = layout.findViewById(R.id.subtitles_delay);
        subtitlesDelayVal = layout.findViewById(R.id.subtitles_delay_val);
        subtitlesDelayMinus = layout.findViewById(R.id.subtitles_delay_minus);
        subtitlesDelayPlus = layout.findViewById(R.id.subtitles_delay_plus);
        subtitilesFromFile = layout.findViewById(R.id.subtitles_file);
        downloadSubtitles = layout.findViewById(R.id.subtitles_download);

        // The widget fields must be assigned above before these calls, because each update method
        // writes into them.
        updateSubtitlesDelay();
        updateSubtitlesSelector();
        updateAudioSelector();

        OnClickRepeatListener onMinusRepeat = new OnClickRepeatListener(500, 100) {
            @Override
            public void onClick() {
                if(playbackService == null)
                    return;

                // Each step moves the delay by 100_000 in the service's unit. updateSubtitlesDelay
                // divides by 1000 for display, so one press changes the shown value by 100.
                playbackService.setSubtitlesDelay(playbackService.getSubtitlesDelay() - 100_000);
                updateSubtitlesDelay();
            }
        };

        OnClickRepeatListener onPlusRepeat = new OnClickRepeatListener(500, 100) {
            @Override
            public void onClick() {
                if(playbackService == null)
                    return;

                playbackService.setSubtitlesDelay(playbackService.getSubtitlesDelay() + 100_000);
                updateSubtitlesDelay();
            }
        };

        // Each listener is registered for both touch and key events, so the buttons respond to
        // touch and to key presses.
        subtitlesDelayMinus.setOnTouchListener(onMinusRepeat);
        subtitlesDelayMinus.setOnKeyListener(onMinusRepeat);
        subtitlesDelayPlus.setOnTouchListener(onPlusRepeat);
        subtitlesDelayPlus.setOnKeyListener(onPlusRepeat);

        subtitilesFromFile.setOnClickListener(view -> {
            SharedPreferences shared = PreferenceManager.getDefaultSharedPreferences(getContext());

            FileChooserDialog fileChooserDialog = new FileChooserDialog();
            // The file chooser gets a regular-expression filter listing subtitle file extensions.
            // The show_unsupported_files preference, false by default, is passed to
            // setShowAllFiles.
            fileChooserDialog.setFilter(".*txt|.*srt|.*sub|.*aqt|.*cvd|.*dks|.*jss|.*ttxt|.*mpl|.*pjs|.*psb|.*rt|.*smi|.*ssf|.*ssa|.*svcd|.*usf");
            fileChooserDialog.setShowAllFiles(shared.getBoolean("show_unsupported_files", false));
            fileChooserDialog.setThemeResId(R.style.Theme_Purple_Dialog_Dark);
            fileChooserDialog.setCallback(new FileChooserDialog.FileChooserDialogCallback() {
                @Override
                public void onFileSelected(File file) {
                    // With no service, the chosen file is ignored and this dialog stays open;
                    // otherwise the file is added as a subtitle track and the dialog closes.
                    if(playbackService == null)
                        return;

                    playbackService.addSubtitlesTrack(file);
                    dismiss();
                }

                @Override
                public void onCancelled() {}
            });

            fileChooserDialog.show(getActivity()
                    .getSupportFragmentManager(), "FileChooserDialog");
        });

        downloadSubtitles.setOnClickListener(v -> {
            if(playbackService == null)
                return;

            // This dialog is dismissed before the download dialog opens; the same service is then
            // handed to the new dialog.
            dismiss();

            SubtitlesDownloadDialog sddf = new SubtitlesDownloadDialog();
            sddf.setPlaybackService(playbackService);
            sddf.show(getActivity().getSupportFragmentManager(), "SubtitlesDownloadDialogFragment");
        });


        return builder.create();
    }

    private void updateSubtitlesDelay() {
        if(playbackService == null)
            return;

        // The delay divided by 1000 is formatted through subtitles_delay_val; for example, 250000
        // is shown as 250.
        subtitlesDelayVal.setText(getResources()
                .getString(R.string.subtitles_delay_val, playbackService.getSubtitlesDelay() / 1000));
    }

    private void updateSubtitlesSelector() {
        if(playbackService == null)
            return;

        // The selection listener below captures this array, so spinner positions map back to the
        // tracks as they were when the spinner was filled.
        final MediaPlayer.TrackDescription subtitles[] = playbackService.getSubtitlesTracks();
        final int subtitlesId = playbackService.getCurrentSubtitlesTrackId();
        // Stays 0, the first entry, when no track id matches the current one.
        int selectedPosition = 0;
        final List<String> tracksName = new ArrayList<>();

        if(subtitles != null) {
            for(MediaPlayer.TrackDescription subtitle : subtitles) {
                tracksName.add(subtitle.name);
                // If several tracks share the current id, the last one wins because later matches
                // overwrite the position.
                if(subtitle.id == subtitlesId)
                    selectedPosition = tracksName.size() - 1;
            }
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, tracksName);
        subtitlesSelector.setAdapter(adapter);

        subtitlesSelector.setSelection(selectedPosition);
        subtitlesSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int subtitlesTrackPosition, long l) {
                if(playbackService == null)
                    return;

                // Names were added in array order, so spinner position i maps to subtitles[i].id.
                if(subtitles != null)
                    playbackService.setSubtitlesTrackId(subtitles[subtitlesTrackPosition].id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        // With no subtitle tracks, the selector, the delay label, the delay row and the icon are
        // hidden; the file and download buttons stay visible.
        if(tracksName.size() == 0) {
            subtitlesSelector.setVisibility(View.GONE);
            subtitlesDelayText.setVisibility(View.GONE);
            subtitlesDelay.setVisibility(View.GONE);
            subtitlesImage.setVisibility(View.GONE);
        } else {
            subtitlesSelector.setVisibility(View.VISIBLE);
            subtitlesDelayText.setVisibility(View.VISIBLE);
            subtitlesDelay.setVisibility(View.VISIBLE);
            subtitlesImage.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Works the same way as updateSubtitlesSelector but for audio tracks, and only the selector
     * and its icon are shown or hidden.
     */
    private void updateAudioSelector() {
        if(playbackService == null)
            return;

        final MediaPlayer.TrackDescription[] audios = playbackService.getAudioTracks();
        final int audioId = playbackService.getCurrentAudioTrackId();
        int selectedPosition = 0;
        final List<String> tracksName = new ArrayList<>();

        if(audios != null) {
            for(MediaPlayer.TrackDescription audio : audios) {
                tracksName.add(audio.name);
                if(audio.id == audioId)
                    selectedPosition = tracksName.size() - 1;
            }
        }

        final ArrayAdapter<String> adapter = new ArrayAdapter<>(getActivity(), R.layout.item_spinner, tracksName);
        audioSelector.setAdapter(adapter);
        audioSelector.setSelection(selectedPosition);
        audioSelector.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int audioTrackPosition, long l) {
                if(playbackService == null)
                    return;

                // Position i indexes the same array the spinner names were built from.
                if(audios != null)
                    playbackService.setAudioTrackId(audios[audioTrackPosition].id);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        if(tracksName.size() == 0) {
            audioSelector.setVisibility(View.GONE);
            audioImage.setVisibility(View.GONE);
        } else {
            audioSelector.setVisibility(View.VISIBLE);
            audioImage.setVisibility(View.VISIBLE);
        }
    }
}
