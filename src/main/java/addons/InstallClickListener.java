package addons;

import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

import com.rentevan.R;

import java.io.File;

import app.addon.AddonManifest;

/**
 * The install dialog's install button: the add-on archive is installed off the main thread behind
 * a progress dialog; then a downloaded (temporary) archive is deleted, the list is refreshed and a
 * failure is reported.
 */
public final class InstallClickListener implements DialogInterface.OnClickListener {
    public final AddonsFragment fragment;
    public final Resources resources;
    public final AddonManifest addon;
    public final File file;
    public final boolean isTempFile;

    public InstallClickListener(AddonsFragment fragment, Resources resources, AddonManifest addon, File file, boolean isTempFile) {
        this.fragment = fragment;
        this.resources = resources;
        this.addon = addon;
        this.file = file;
        this.isTempFile = isTempFile;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        ProgressDialog progress = ProgressDialog.show(fragment.requireContext(),
                String.format(resources.getString(R.string.addon_installing_title), addon.name),
                resources.getString(R.string.addon_installing_text), true);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Object installed = new AddonInstaller(file, null).invokeSuspend(kotlin.Unit.INSTANCE);
            main.post(() -> {
                progress.dismiss();
                if (isTempFile) {
                    file.delete();
                }
                if (fragment.adapter != null) {
                    fragment.adapter.notifyDataSetChanged();
                }
                if (!Boolean.TRUE.equals(installed)) {
                    fragment.showInstallFailed();
                }
            });
        }, "AddonInstall").start();
    }
}
