package addons;

import android.content.DialogInterface;

import java.io.File;

/** The install dialog's cancel button: a downloaded (temporary) archive is deleted. */
public final class CancelInstallListener implements DialogInterface.OnClickListener {
    public final File file;
    public final boolean isTempFile;

    public CancelInstallListener(File file, boolean isTempFile) {
        this.file = file;
        this.isTempFile = isTempFile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (isTempFile) {
            file.delete();
        }
    }
}
