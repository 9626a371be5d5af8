/*
 * Dialog button listener that recursively deletes an addon file or directory when built with
 * deleteFile true and leaves it untouched otherwise, whichever button was pressed.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import java.io.File;

public final class AddonDeleteListener implements DialogInterface.OnClickListener {
    public final boolean deleteFile;
    public final File addonFile;

    public AddonDeleteListener(File file, boolean flag) {
        this.deleteFile =flag;
        this.addonFile =file;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean z = this.deleteFile;
        File  file =this.addonFile;
        int  mode =AddonsFragment.defaultMode;
        Intrinsics.checkNotNullParameter(file, "$addonFile");
        if(z) {
            // deleteRecursively removes a directory together with everything inside it, or a
            // single file.
            kotlin.io.FilesKt.deleteRecursively(file);
        }
    }
}
