package app.subtitles;

import kotlin.jvm.internal.Intrinsics;
import android.os.Build;
import android.view.View;

import app.callbacks.ProtoMessage;
import app.callbacks.SwitchingCallback;
import app.fileload.DocumentPicker;
import app.resource.BillingUtils;

public final class SubtitlesClickListener implements View.OnClickListener {
    public final int kind;
    /**
     * The fragment whose controls this handles. Every branch reads its fields or dismisses it.
     */
    public final SubtitlesDialogFragment dialog;

    public SubtitlesClickListener(SubtitlesDialogFragment subtitlesDialogFragment, int kind) {
        this.kind = kind;
        this.dialog = subtitlesDialogFragment;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        SubtitlesDialogFragment subtitlesDialogFragment = this.dialog;
        switch (kind) {
            case 0:
                int fileCaseId = SubtitlesDialogFragment.NO_ACTION_ID;
                Intrinsics.checkNotNullParameter(subtitlesDialogFragment, "this$0");
                BillingUtils.logAnalyticsEvent(subtitlesDialogFragment.requireActivity(), "subtitles_from_file");
                // API 30 is Android 11. From there on, the document picker is used, and a fresh
                // SwitchingCallback is set as its onFileError before the picker opens.
                if (Build.VERSION.SDK_INT >= 30) {
                    SwitchingCallback switchingCallback = new SwitchingCallback(7, subtitlesDialogFragment);
                    DocumentPicker documentPicker = subtitlesDialogFragment.documentPicker;
                    documentPicker.onFileError = switchingCallback;
                    documentPicker.openDocument("*/*");
                    return;
                }
                // Older releases go through the fragment's filePicker launcher instead.
                ProtoMessage protoMessage = new ProtoMessage(8, subtitlesDialogFragment);
                subtitlesDialogFragment.filePicker.launch(protoMessage);
                return;
            case 1:
                int downloadCaseId = SubtitlesDialogFragment.NO_ACTION_ID;
                Intrinsics.checkNotNullParameter(subtitlesDialogFragment, "this$0");
                BillingUtils.logAnalyticsEvent(subtitlesDialogFragment.requireActivity(), "subtitles_download");
                if (subtitlesDialogFragment.player != null) {
                    // This dialog is closed before the download dialog is shown, so the two are
                    // never on screen together.
                    subtitlesDialogFragment.dismissInternal(false, false);
                    SubtitlesDownloadDialogFragment downloadDialogFragment = new SubtitlesDownloadDialogFragment();
                    // Passing the service on is required, because the download dialog's show
                    // listener dismisses it when searchSession is null.
                    downloadDialogFragment.searchSession = subtitlesDialogFragment.player;
                    // The download dialog goes into the activity's fragment manager with its class
                    // name as the tag.
                    downloadDialogFragment.show(subtitlesDialogFragment.requireActivity().fragments.getFragmentManager(), "SubtitlesDownloadDialogFragment");
                    return;
                }
                return;
            // Kinds 2 to 5 come from the close button, the root view and the audio and subtitle
            // containers. All of them only close the dialog.
            case 2:
                int closeCaseId = SubtitlesDialogFragment.NO_ACTION_ID;
                Intrinsics.checkNotNullParameter(subtitlesDialogFragment, "this$0");
                subtitlesDialogFragment.dismissInternal(false, false);
                return;
            case 3:
                int outsideCaseId = SubtitlesDialogFragment.NO_ACTION_ID;
                Intrinsics.checkNotNullParameter(subtitlesDialogFragment, "this$0");
                subtitlesDialogFragment.dismissInternal(false, false);
                return;
            case 4:
                int audioCaseId = SubtitlesDialogFragment.NO_ACTION_ID;
                Intrinsics.checkNotNullParameter(subtitlesDialogFragment, "this$0");
                subtitlesDialogFragment.dismissInternal(false, false);
                return;
            default:
                int subtitlesCaseId = SubtitlesDialogFragment.NO_ACTION_ID;
                Intrinsics.checkNotNullParameter(subtitlesDialogFragment, "this$0");
                subtitlesDialogFragment.dismissInternal(false, false);
                return;
        }
    }
}
