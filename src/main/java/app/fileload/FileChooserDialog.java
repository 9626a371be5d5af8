package app.fileload;

import android.app.Dialog;
import android.os.Bundle;
import android.os.Environment;
import android.widget.ListView;

import addons.FileChooserCallback;
import app.sheet.SheetDialog;
import app.subtitles.DialogShowListener;
import dialogs.BaseDialogFragment;

/**
 * The app's own file chooser (a bottom sheet listing the device's files), used where the system's
 * document picker is not: only files matching fileFilter are taken unless showUnsupportedFiles is
 * set, and the chosen file goes to the listener.
 */
public final class FileChooserDialog extends BaseDialogFragment {
    public static final int DEFAULT_ID = 0;
    public String fileFilter;
    public boolean showUnsupportedFiles;
    public FileChooserCallback listener;

    public boolean isActive() {
        return listener != null;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        SheetDialog dialog = new SheetDialog(requireContext());
        ListView list = new ListView(requireContext());
        FileBrowser browser = new FileBrowser(list, this, Environment.getExternalStorageDirectory());
        browser.pattern = showUnsupportedFiles ? null : fileFilter;
        dialog.setContentView(list);
        dialog.setOnShowListener(new DialogShowListener(this, 1));
        return dialog;
    }

    public void close(boolean allowStateLoss, boolean fromOnDismiss) {
        dismissInternal(allowStateLoss, fromOnDismiss);
    }
}
