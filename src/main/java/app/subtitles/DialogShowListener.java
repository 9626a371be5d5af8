/*
 * Runs once the owning dialog is shown and closes it right away when the owner lacks the state it
 * needs. Kind 0 needs a search session, kind 1 needs an active state, and the other kinds need a
 * session. Kind 1 also expands the Material bottom sheet inside its SheetDialog before it checks.
 */
package app.subtitles;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;
import android.widget.FrameLayout;

import app.fileload.FileChooserDialog;
import app.fileload.SessionRemote;
import dialogs.BaseDialogFragment;
import app.sheet.SheetDialog;

import com.rentevan.R;
import com.google.android.material.bottomsheet.BottomSheetBehavior;

/**
 * Show listener shared by three dialog fragments. Kind 0 expects a
 * SubtitlesDownloadDialogFragment, 1 a FileChooserDialog, and any other kind a SessionRemote. A
 * mismatched owner fails its cast.
 */
public final class DialogShowListener implements DialogInterface.OnShowListener {
    /**
     * Fixed at construction. It selects both the owner type and the check that onShow applies.
     */
    public final int kind;
    public final BaseDialogFragment owner;

    public DialogShowListener(BaseDialogFragment owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        int id;
        switch (this.kind) {
            case 0:
                SubtitlesDownloadDialogFragment downloadDialogFragment = (SubtitlesDownloadDialogFragment) this.owner;

                id = SubtitlesDownloadDialogFragment.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(downloadDialogFragment, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog1");
                // A download dialog shown without the playback service that SubtitlesClickListener
                // hands it is dismissed here instead of staying on screen.
                if (downloadDialogFragment.searchSession == null) {
                    dialogInterface.dismiss();
                    break;
                }
                break;
            case 1:
                FileChooserDialog fileLoadDialog = (FileChooserDialog) this.owner;
                id = FileChooserDialog.DEFAULT_ID;
                Intrinsics.checkNotNullParameter(fileLoadDialog, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog");
                // The cast requires the shown dialog to be a SheetDialog. design_bottom_sheet is
                // the Material library's id for the sheet container, and the step is skipped when
                // that view is absent.
                FrameLayout frameLayout = (FrameLayout) ((SheetDialog) dialogInterface).findViewById(R.id.design_bottom_sheet);
                if (frameLayout != null) {
                    // 3 is BottomSheetBehavior.STATE_EXPANDED, so the sheet opens fully instead of
                    // at its peek height.
                    BottomSheetBehavior.from(frameLayout).setState(3);
                }
                // Runs after the sheet step. An inactive FileChooserDialog is closed on show.
                if (!fileLoadDialog.isActive()) {
                    dialogInterface.dismiss();
                    break;
                }
                break;
            default:
                SessionRemote sessionRemote = (SessionRemote) this.owner;
                id = SessionRemote.DEFAULT_ID;

                Intrinsics.checkNotNullParameter(sessionRemote, "this$0");
                Intrinsics.checkNotNullParameter(dialogInterface, "dialog1");
                // A remote dialog with no session is closed as soon as it appears.
                if (sessionRemote.session == null) {
                    dialogInterface.dismiss();
                    break;
                }
                break;
        }

    }
}
