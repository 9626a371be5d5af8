/*
 * Routes dialog button clicks by an integer type fixed at construction, and casts the target
 * object to the class that type expects. Type 0 opens this app's store listing, using the web page
 * when no app handles the market link, and then kills the process. Type 1 handles a choice from an
 * addon-install list, either by prompting for a URL or by opening a zip file. Any other type
 * expects a SessionRemote target.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.InputType;
import android.widget.EditText;
import android.widget.TextView;

import com.rentevan.R;
import com.google.android.gms.internal.ads.io0;


import app.fileload.DocumentPicker;
import app.fileload.SessionRemote;

import android.app.AlertDialog;

import app.resource.BillingUtils;

import addons.AddonAction;
import addons.AddonsFragment;
import addons.DialogActionListener;

import app.callbacks.SwitchingCallback;


/// Handles click actions from alert dialogs.
public final class ActionClickListener implements DialogInterface.OnClickListener {
    /**
     * Selects the branch in onClick; target must be of that branch's class, or the cast there
     * throws ClassCastException.
     */
    public final int type;
    public final Object target;
    
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int which) {
        switch (this.type) {
            case 0: {
                final UpdateCheckActivity activity = (UpdateCheckActivity) this.target;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                try {
                    // The market scheme is handled by an installed store app; when none exists,
                    // ActivityNotFoundException sends the same package id to the web URL instead.
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("market://details?id=" + activity.getPackageName())));
                }
                catch (ActivityNotFoundException ex) {
                    activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse("https://play.google.com/store/apps/details?id=" + activity.getPackageName())));
                }
                // Runs on both paths once the store intent has been sent, so the user cannot
                // return to this running build after choosing to upgrade.
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            }
            case 1: {
                final AddonsFragment addonsFragment = (AddonsFragment) this.target;
                final int defaultMode = AddonsFragment.defaultMode;
                Intrinsics.checkNotNullParameter(addonsFragment, "this$0");
                // which is the index of the picked list item: 0 asks for a URL, 1 picks a file,
                // and any other index only dismisses the host dialog below.
                if (which != 0) {
                    if (which == 1) {
                        BillingUtils.logAnalyticsEvent(addonsFragment.requireActivity(), "addons_install_file");
                        // Below API 30 the AddonAction of kind 1 runs directly; from 30 on, the
                        // document picker is opened for application/zip.
                        if (Build.VERSION.SDK_INT < 30) {
                            final AddonAction addonAction = new AddonAction(addonsFragment, 1);
                            addonAction.invoke();
                        }
                        else {
                            final SwitchingCallback onFileError = new SwitchingCallback(5, addonsFragment);
                            final DocumentPicker resultLauncher = addonsFragment.resultLauncher;
                            // Both callbacks are set on the fragment's shared launcher before
                            // openDocument, so this request's error and cancel outcomes reach this
                            // fragment.
                            resultLauncher.onFileError = onFileError;
                            resultLauncher.onCancelled = new AddonAction(addonsFragment, 0);
                            resultLauncher.openDocument("application/zip");
                        }
                    }
                }
                else {
                    BillingUtils.logAnalyticsEvent(addonsFragment.requireActivity(), "addons_install_url");
                    final io0 builder = new io0(addonsFragment.requireContext());
                    builder.t(R.string.addon_install_url_title);
                    final TextView input = new EditText(addonsFragment.requireContext());
                    // A text input with the URI variation, a keyboard suited to URLs.
                    input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_URI);
                    builder.u(input);
                    // The OK listener is given the EditText so it can read the typed URL when
                    // pressed; the cancel button gets a null listener.
                    builder.s(R.string.ok, new DialogActionListener(input, addonsFragment, 0));
                    builder.q(R.string.cancel, null);
                    builder.v();
                }
                // Runs after either choice so the list dialog closes even while the next dialog or
                // picker is showing.
                final AlertDialog dialogHost = addonsFragment.dialogHost;
                if (dialogHost != null) {
                    dialogHost.dismiss();
                }
                return;
            }
            default: {
                final SessionRemote sessionRemote = (SessionRemote) this.target;
                final int defaultFlags = SessionRemote.DEFAULT_FLAGS;
                Intrinsics.checkNotNullParameter(sessionRemote, "this$0");
                return;
            }
        }
    }
    
    public ActionClickListener(final int type, final Object target) {
        this.type = type;
        this.target = target;
    }
}
