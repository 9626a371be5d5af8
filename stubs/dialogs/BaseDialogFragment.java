/*
 * Stand-in for AndroidX DialogFragment (served as an AAR, but the code calls it under renamed members), under the renamed name the app extends: shown
 * through the FragmentManager stand-in, its dialog is onCreateDialog's, holding onCreateView's view
 * when there is one; dismissing the dialog removes the fragment.
 */
package dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import app.fragments.FragmentManager;
import fragments.ActivityIntentData;

public class BaseDialogFragment extends ActivityIntentData implements DialogInterface.OnDismissListener {
    public Dialog dialog;
    public boolean cancelable = true;
    public boolean showsDialog = true;
    private boolean dismissed;

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext());
    }

    public void show(FragmentManager manager, String tag) {
        manager.add(this, 0, tag);
    }

    /** show() under its renamed name. */
    public final void a0(FragmentManager manager, String tag) {
        show(manager, tag);
    }

    public final void showDialog() {
        dialog = onCreateDialog(null);
        // As in AndroidX, a fragment that turned showsDialog off while its dialog was made keeps none.
        if (!showsDialog) { dialog = null; return; }
        if (view != null) dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        dialog.setOnDismissListener(this);
        dialog.show();
    }

    public final Dialog getDialog() { return dialog; }

    public final void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        if (dialog != null) dialog.setCancelable(cancelable);
    }

    /** DialogFragment.dismissInternal: the fragment goes away with its dialog. */
    public void dismissInternal(boolean allowStateLoss, boolean fromOnDismiss) {
        dismiss();
    }

    public void dismiss() {
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        else onDismiss(dialog);
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        if (dismissed) return;
        dismissed = true;
        if (fragmentManager != null) fragmentManager.remove(this);
    }
}
