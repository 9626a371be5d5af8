/*
 * Downloader subclass that reports the outcome of fetching an addon back to AddonsFragment. The
 * URL is taken from the ObjectRef at construction. deliver ignores FileDownloadResult and any
 * other unmatched result; a failure dismisses the progress dialog and shows the install error, and
 * a success clears the fragment's downloadTask, dismisses the dialog and passes the downloaded
 * file to showInstallDialog with true.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.app.ProgressDialog;
import android.content.Context;

import app.resource.DownloadResult;
import app.resource.Downloader;
import app.resource.FailedDownloadResult;
import app.resource.FileDownloadResult;
import app.resource.SuccessDownloadResult;

public final class AddonDownloadListener extends Downloader {
    public final ProgressDialog progressDialog;
    public final AddonsFragment fragment;

    public AddonDownloadListener(kotlin.jvm.internal.Ref.ObjectRef urlRef, Context context, ProgressDialog dialog, AddonsFragment fragment) {
        // The URL is read from urlRef.element and must be a String.
        super(context, (String) urlRef.element);
        this.progressDialog =dialog;
        this.fragment = fragment;
    }

    @Override
    public final void deliver(DownloadResult downloadResult) {
        Intrinsics.checkNotNullParameter(downloadResult, "downloadResult");
        if (!(downloadResult instanceof FileDownloadResult)) {
            boolean z = downloadResult instanceof FailedDownloadResult;
            ProgressDialog progressDialog = this.progressDialog;
            AddonsFragment addonsFragment = this.fragment;
            if (z) {
                progressDialog.dismiss();
                int mode = AddonsFragment.defaultMode;
                // Only the success branch clears downloadTask; after a failure the fragment still
                // holds this downloader.
                addonsFragment.showInstallFailed();
            } else if (downloadResult instanceof SuccessDownloadResult) {
                // Cleared first so a later cancel of the dialog through CancelClickHandler finds
                // no downloader to stop.
                addonsFragment.downloadTask = null;
                progressDialog.dismiss();
                AddonsFragment.showInstallDialog(addonsFragment, ((SuccessDownloadResult) downloadResult).file, true);
            }
        }
    }

}
