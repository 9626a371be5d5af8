/*
 * A full-screen dialog for choosing audio and subtitle tracks, adjusting the subtitle delay and
 * encoding, and loading subtitles from a file or a download search. onCreateDialog inflates the
 * layout and binds every view into fields. Then, only when player was set beforehand, it fills the
 * subtitle and audio track lists, hides the subtitle-only controls when there are no subtitles,
 * and selects the saved encoding. Button actions go through SubtitlesClickListener and
 * DelayRepeatListener, which read player and call updateDelayText back.
 */
package app.subtitles;

import kotlin.jvm.internal.Intrinsics;
import android.app.Dialog;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.TextView;

import android.widget.Spinner;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Arrays;
import app.core.AppContext;
import app.fileload.DocumentPicker;
import dialogs.BaseDialogFragment;
import lifecycle.LifecycleObserverHelper;
import app.playback.BasePlaybackService;
import app.player2.BasePlayer;

import com.rentevan.R;
import com.google.android.gms.internal.ads.io0;

import java.util.List;

public final class SubtitlesDialogFragment extends BaseDialogFragment {
    public static final int NO_ACTION_ID = 0;
    public View audioContainer;
    public RecyclerView audioSelector;
    public ImageButton closeDialogButton;

    /**
     * The playback service this dialog controls. onCreateDialog reads it once, so it must be set
     * before the dialog is created. If it is null, the track lists stay unfilled, no encoding
     * listener is attached, and the delay and download buttons do nothing.
     */
    public BasePlaybackService player;

    /**
     * File picker that SubtitlesClickListener kind 0 uses below API 30.
     */
    public final LifecycleObserverHelper filePicker = new LifecycleObserverHelper(this);
    /**
     * Document picker used on API 30 and up. Its onFileError is replaced on each file click.
     */
    public final DocumentPicker documentPicker = new DocumentPicker(this);
    public View subtitlesContainer;
    public RecyclerView subtitlesSelector;
    public View subtitlesDelay;
    public View subtitlesDelayText;
    public TextView subtitlesDelayVal;
    public ImageButton subtitlesDelayMinus;
    public ImageButton subtitlesDelayPlus;
    public View subtitlesEncoding;
    public Spinner subtitlesEncodingSelector;
    public View subtitlesFile;
    public View subtitlesDownload;

    @Override
    public final void onStart() {
        super.onStart();
        Dialog dialog = this.dialog;
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                // -1 is MATCH_PARENT for both width and height, so the dialog window fills the
                // screen.
                window.setLayout(-1, -1);
            }
        }
    }

    @Override
    public final Dialog onCreateDialog(Bundle bundle) {
        io0 dialogBuilder = new io0(requireActivity(), R.style.TransparentDialog);
        LayoutInflater layoutInflater = requireActivity().getLayoutInflater();
        Intrinsics.checkNotNullExpressionValue(layoutInflater, "requireActivity().layoutInflater");
        // Inflated with a null parent, because the view becomes the dialog's content and not part
        // of an existing hierarchy.
        View dialogView = layoutInflater.inflate(R.layout.dialog_subtitles, null);
        dialogBuilder.u(dialogView);
        // Each lookup is null-checked before it is stored, so a layout missing any of these ids
        // throws here and not at a later use.
        View audioContainerView = dialogView.findViewById(R.id.audio_container);
        Intrinsics.checkNotNullExpressionValue(audioContainerView, "v.findViewById(R.id.audio_container)");
        this.audioContainer = audioContainerView;
        View subtitlesContainerView = dialogView.findViewById(R.id.subtitles_container);
        Intrinsics.checkNotNullExpressionValue(subtitlesContainerView, "v.findViewById(R.id.subtitles_container)");
        this.subtitlesContainer = subtitlesContainerView;
        View closeButtonView = dialogView.findViewById(R.id.close_dialog_button);
        Intrinsics.checkNotNullExpressionValue(closeButtonView, "v.findViewById(R.id.close_dialog_button)");
        this.closeDialogButton = (ImageButton) closeButtonView;

        View audioSelectorView = dialogView.findViewById(R.id.audio_selector);
        Intrinsics.checkNotNullExpressionValue(audioSelectorView, "v.findViewById(R.id.audio_selector)");
        this.audioSelector = (RecyclerView) audioSelectorView;
        View subtitlesSelectorView = dialogView.findViewById(R.id.subtitles_selector);
        Intrinsics.checkNotNullExpressionValue(subtitlesSelectorView, "v.findViewById(R.id.subtitles_selector)");
        this.subtitlesSelector = (RecyclerView) subtitlesSelectorView;
        View delayTextView = dialogView.findViewById(R.id.subtitles_delay_text);
        Intrinsics.checkNotNullExpressionValue(delayTextView, "v.findViewById(R.id.subtitles_delay_text)");
        this.subtitlesDelayText = delayTextView;

        View delayView = dialogView.findViewById(R.id.subtitles_delay);
        Intrinsics.checkNotNullExpressionValue(delayView, "v.findViewById(R.id.subtitles_delay)");
        this.subtitlesDelay = delayView;
        View delayValView = dialogView.findViewById(R.id.subtitles_delay_val);
        Intrinsics.checkNotNullExpressionValue(delayValView, "v.findViewById(R.id.subtitles_delay_val)");
        this.subtitlesDelayVal = (TextView) delayValView;
        View delayMinusView = dialogView.findViewById(R.id.subtitles_delay_minus);
        Intrinsics.checkNotNullExpressionValue(delayMinusView, "v.findViewById(R.id.subtitles_delay_minus)");
        this.subtitlesDelayMinus = (ImageButton) delayMinusView;
        View delayPlusView = dialogView.findViewById(R.id.subtitles_delay_plus);
        Intrinsics.checkNotNullExpressionValue(delayPlusView, "v.findViewById(R.id.subtitles_delay_plus)");
        this.subtitlesDelayPlus = (ImageButton) delayPlusView;

        View encodingView = dialogView.findViewById(R.id.subtitles_encoding);
        Intrinsics.checkNotNullExpressionValue(encodingView, "v.findViewById(R.id.subtitles_encoding)");
        this.subtitlesEncoding = encodingView;
        View encodingSelectorView = dialogView.findViewById(R.id.subtitles_encoding_selector);
        Intrinsics.checkNotNullExpressionValue(encodingSelectorView, "v.findViewById(R.id.subtitles_encoding_selector)");
        this.subtitlesEncodingSelector = (Spinner) encodingSelectorView;

        View fileView = dialogView.findViewById(R.id.subtitles_file);
        Intrinsics.checkNotNullExpressionValue(fileView, "v.findViewById(R.id.subtitles_file)");
        this.subtitlesFile = fileView;
        View downloadView = dialogView.findViewById(R.id.subtitles_download);
        Intrinsics.checkNotNullExpressionValue(downloadView, "v.findViewById(R.id.subtitles_download)");
        this.subtitlesDownload = downloadView;
        // Runs before the lists are set up. With no player it returns without touching the label,
        // which keeps the layout's own text.
        updateDelayText();
        BasePlaybackService basePlaybackService = this.player;
        // Shared fallback for both track lists when the player, or its list, is absent.
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        if (basePlaybackService != null) {
            BasePlayer basePlayer = basePlaybackService.player;
            List<String> subtitles = basePlayer != null ? basePlayer.getSubtitles() : null;
            if (subtitles == null) {
                subtitles = emptyList;
            }
            // With no subtitle tracks, the selector, the delay label, the delay controls and the
            // encoding row are all hidden.
            if (subtitles.isEmpty()) {
                RecyclerView hiddenSubtitlesSelector = this.subtitlesSelector;
                if (hiddenSubtitlesSelector == null) {
                    // These uninitialized-property checks throw only when a field was never bound.
                    // After the binding above they pass.
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesSelector");
                    throw null;
                }
                hiddenSubtitlesSelector.setVisibility(View.GONE);
                View hiddenDelayText = this.subtitlesDelayText;
                if (hiddenDelayText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesDelayText");
                    throw null;
                }
                hiddenDelayText.setVisibility(View.GONE);
                View hiddenDelay = this.subtitlesDelay;
                if (hiddenDelay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesDelay");
                    throw null;
                }
                hiddenDelay.setVisibility(View.GONE);
                View hiddenEncoding = this.subtitlesEncoding;
                if (hiddenEncoding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesEncoding");
                    throw null;
                }
                hiddenEncoding.setVisibility(View.GONE);
            } else {
                BasePlayer subtitlesPlayer = basePlaybackService.player;
                // getCount is used as the highlighted subtitle row. A value at or past the end,
                // for example 3 with 3 tracks, becomes -1 so no row is highlighted. A null player
                // counts as 0, the first row.
                int count = subtitlesPlayer != null ? subtitlesPlayer.getCount() : 0;
                if (count >= subtitles.size()) {
                    count = -1;
                }
                // Kind 1 is the subtitle branch of TrackSelectListener.
                TrackSelectListener subtitlesListener = new TrackSelectListener(basePlaybackService, 1);

                TrackListAdapter subtitlesAdapter = new TrackListAdapter(subtitlesListener, subtitles, count);

                RecyclerView fixedSizeTarget = this.subtitlesSelector;
                if (fixedSizeTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesSelector");
                    throw null;
                }
                fixedSizeTarget.setHasFixedSize(false);

                RecyclerView layoutTarget = this.subtitlesSelector;
                if (layoutTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesSelector");
                    throw null;
                }
                AppContext.getContext();
                // Orientation 1 is LinearLayoutManager.VERTICAL, and the false argument keeps the
                // items in order, not reversed.
                layoutTarget.setLayoutManager(new LinearLayoutManager(AppContext.getContext(), 1, false));
                RecyclerView adapterTarget = this.subtitlesSelector;
                if (adapterTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesSelector");
                    throw null;
                }
                adapterTarget.setAdapter(subtitlesAdapter);
                RecyclerView shownSelector = this.subtitlesSelector;
                if (shownSelector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesSelector");
                    throw null;
                }
                // The selector and the three subtitle rows are made visible explicitly, mirroring
                // the hide branch above.
                shownSelector.setVisibility(View.VISIBLE);

                View shownDelayText = this.subtitlesDelayText;
                if (shownDelayText == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesDelayText");
                    throw null;
                }
                shownDelayText.setVisibility(View.VISIBLE);
                View shownDelay = this.subtitlesDelay;
                if (shownDelay == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesDelay");
                    throw null;
                }
                shownDelay.setVisibility(View.VISIBLE);
                View shownEncoding = this.subtitlesEncoding;
                if (shownEncoding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("subtitlesEncoding");
                    throw null;
                }
                shownEncoding.setVisibility(View.VISIBLE);
            }
        }
        BasePlaybackService encodingService = this.player;
        if (encodingService != null) {
            // Spinner positions and this array must line up, because the index found here goes to
            // setSelection and EncodingSelectListener maps positions back through the same array.
            String[] stringArray = AppContext.getContext().getResources().getStringArray(R.array.subtitles_encoding_values);
            Intrinsics.checkNotNullExpressionValue(stringArray, "MyApplication.appContext\u2026ubtitles_encoding_values)");
            // indexOf returns -1 for a saved encoding that is not in the array. That is turned
            // into null, so the index of UTF-8 is selected instead.
            Integer encodingIndex = Arrays.asList(stringArray).indexOf(encodingService.getSubtitleEncoding());
            if (encodingIndex.intValue() < 0) {
                encodingIndex = null;
            }
            int selection = encodingIndex != null ? encodingIndex.intValue() : Arrays.asList(stringArray).indexOf("UTF-8");
            Spinner encodingSpinner = this.subtitlesEncodingSelector;
            if (encodingSpinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitlesEncodingSelector");
                throw null;
            }
            // Restores the selection without animation, before the listener is attached.
            encodingSpinner.setSelection(selection, false);
            Spinner listenerSpinner = this.subtitlesEncodingSelector;
            if (listenerSpinner == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitlesEncodingSelector");
                throw null;
            }
            EncodingSelectListener encodingSelectListener = new EncodingSelectListener(encodingService, stringArray);
            listenerSpinner.setOnItemSelectedListener(encodingSelectListener);
        }
        BasePlaybackService audioService = this.player;
        if (audioService != null) {
            BasePlayer audioPlayer = audioService.player;
            List<String> tracks = audioPlayer != null ? audioPlayer.getTracks() : null;
            if (tracks == null) {
                tracks = emptyList;
            }
            if (tracks.isEmpty()) {
                RecyclerView hiddenAudioSelector = this.audioSelector;
                if (hiddenAudioSelector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioSelector");
                    throw null;
                }
                hiddenAudioSelector.setVisibility(View.GONE);
            } else {
                BasePlayer audioIndexPlayer = audioService.player;
                // getIndex is used as the highlighted audio row. As with subtitles, a value at or
                // past the end becomes -1, and a null player gives 0.
                int index = audioIndexPlayer != null ? audioIndexPlayer.getIndex() : 0;
                if (index >= tracks.size()) {
                    index = -1;
                }
                // Kind 0 sends taps on audio rows to setIndex.
                TrackSelectListener audioListener = new TrackSelectListener(audioService, 0);

                TrackListAdapter audioAdapter = new TrackListAdapter(audioListener, tracks, index);

                RecyclerView audioFixedSizeTarget = this.audioSelector;
                if (audioFixedSizeTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioSelector");
                    throw null;
                }
                audioFixedSizeTarget.setHasFixedSize(false);

                RecyclerView audioLayoutTarget = this.audioSelector;
                if (audioLayoutTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioSelector");
                    throw null;
                }
                AppContext.getContext();
                audioLayoutTarget.setLayoutManager(new LinearLayoutManager(AppContext.getContext(), 1, false));
                RecyclerView audioAdapterTarget = this.audioSelector;
                if (audioAdapterTarget == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioSelector");
                    throw null;
                }
                audioAdapterTarget.setAdapter(audioAdapter);
                RecyclerView shownAudioSelector = this.audioSelector;
                if (shownAudioSelector == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("audioSelector");
                    throw null;
                }
                shownAudioSelector.setVisibility(View.VISIBLE);
            }
        }
        // Kind 0 lowers the delay and kind 1 raises it. Each listener is attached to its button as
        // both touch and key listener, so the button responds to touch and to key presses.
        DelayRepeatListener minusListener = new DelayRepeatListener(this, 0);

        DelayRepeatListener plusListener = new DelayRepeatListener(this, 1);
        ImageButton minusTouchButton = this.subtitlesDelayMinus;
        if (minusTouchButton == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subtitlesDelayMinus");
            throw null;
        }
        minusTouchButton.setOnTouchListener(minusListener);
        ImageButton minusKeyButton = this.subtitlesDelayMinus;
        // All remaining wiring is nested inside this check. A null subtitlesDelayMinus jumps to
        // the throw at the end of the method.
        if (minusKeyButton != null) {
            minusKeyButton.setOnKeyListener(minusListener);
            ImageButton plusTouchButton = this.subtitlesDelayPlus;
            if (plusTouchButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitlesDelayPlus");
                throw null;
            }
            plusTouchButton.setOnTouchListener(plusListener);
            ImageButton plusKeyButton = this.subtitlesDelayPlus;
            if (plusKeyButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitlesDelayPlus");
                throw null;
            }
            plusKeyButton.setOnKeyListener(plusListener);
            View fileButton = this.subtitlesFile;
            if (fileButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("subtitilesFromFile");
                throw null;
            }
            // Kinds 0 to 5 map to the file, download, close, root view, audio container and
            // subtitle container clicks.
            fileButton.setOnClickListener(new SubtitlesClickListener(this, 0));
            View downloadButton = this.subtitlesDownload;
            if (downloadButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("downloadSubtitles");
                throw null;
            }
            downloadButton.setOnClickListener(new SubtitlesClickListener(this, 1));
            ImageButton closeButton = this.closeDialogButton;
            if (closeButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("closeDialogButton");
                throw null;
            }
            closeButton.setOnClickListener(new SubtitlesClickListener(this, 2));
            // A tap on the root view, or on either container below, also closes the dialog.
            dialogView.setOnClickListener(new SubtitlesClickListener(this, 3));
            View audioContainerButton = this.audioContainer;
            if (audioContainerButton == null) {
                Intrinsics.throwUninitializedPropertyAccessException("audioContainer");
                throw null;
            }
            audioContainerButton.setOnClickListener(new SubtitlesClickListener(this, 4));
            View subtitlesContainerButton = this.subtitlesContainer;
            if (subtitlesContainerButton != null) {
                subtitlesContainerButton.setOnClickListener(new SubtitlesClickListener(this, 5));
                // The dialog is built only after every listener is attached.
                return dialogBuilder.k();
            }
            Intrinsics.throwUninitializedPropertyAccessException("subtitlesContainer");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("subtitlesDelayMinus");
        throw null;
    }

    /**
     * Shows the player's getTotalLength divided by 1000 through the subtitles_delay_val string.
     * For example, 1500 shows 1, and -1500 shows -1, because long division truncates toward zero.
     * Without a service it does nothing, and a service with no player shows 0. It is called on
     * creation and after each DelayRepeatListener step.
     */
    public final void updateDelayText() {
        BasePlaybackService basePlaybackService = this.player;
        if (basePlaybackService == null) {
            return;
        }
        TextView textView = this.subtitlesDelayVal;
        if (textView == null) {
            Intrinsics.throwUninitializedPropertyAccessException("subtitlesDelayVal");
            throw null;
        }
        // Fragment.getResources needs the fragment to be attached, so this must not run after it
        // is detached.
        Resources resources = getResources();
        long delay = 0;
        Object[] formatArgs = new Object[1];
        BasePlayer basePlayer = basePlaybackService.player;
        if (basePlayer != null) {
            delay = basePlayer.getTotalLength();
        }
        formatArgs[0] = Long.valueOf(delay / 1000);
        textView.setText(resources.getString(R.string.subtitles_delay_val, formatArgs));
    }
}
