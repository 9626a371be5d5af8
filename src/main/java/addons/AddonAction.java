/*
 * Wraps one of two actions on an AddonsFragment as a no-argument function returning kotlin.Unit.
 * invoke delegates to perform, which branches on kind: kind 0 reports an install failure through
 * the fragment, and any other kind opens a file chooser limited to zip names whose result goes to
 * a FileChooserCallback bound to the same fragment.
 */
package addons;

import android.content.Context;
import android.content.SharedPreferences;

import app.fileload.FileChooserDialog;

public final class AddonAction extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int kind;
    public final AddonsFragment fragment;

    public AddonAction(AddonsFragment addonsFragment ,int kind) {
        super(0);
        this.kind = kind;
        this.fragment = addonsFragment;
    }

    public final void perform() {
        int kind =this.kind;
        AddonsFragment fragment =this.fragment;
        // Only 0 is matched, so every other kind value, not just 1, opens the file chooser.
        switch (kind) {
            case 0: {
                int mode = AddonsFragment.defaultMode;
                fragment.showInstallFailed();
                return;
            }
            default: {
                Context context = fragment.requireContext();
                String prefsName = preference.PreferenceHostState.getDefaultSharedPreferencesName(context);
                // Mode 0 is Context.MODE_PRIVATE, reading the same preference file the app's
                // settings write through the default name.
                SharedPreferences sharedPreferences = context.getSharedPreferences(prefsName, 0);
                FileChooserDialog fileChooserDialog = new FileChooserDialog();
                fileChooserDialog.fileFilter=".*zip";
                // A missing show_unsupported_files key counts as false, so the chooser hides
                // unsupported files unless the user turned that on.
                fileChooserDialog.showUnsupportedFiles =sharedPreferences.getBoolean("show_unsupported_files", false);
                fileChooserDialog.listener = new FileChooserCallback(0, fragment);
                // The activity's fragment manager is used rather than the fragment's own, and the
                // tag lets the dialog be found again by name.
                fileChooserDialog.a0(fragment.requireActivity().getSupportFragmentManager(), "FileChooserDialog");
                return;
            }
        }
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        // Both branches call perform, so kind only changes behaviour inside perform.
        switch (kind) {
            case 0:
                perform();
                return unit;
            default:
                perform();
                return unit;
        }
    }
}
