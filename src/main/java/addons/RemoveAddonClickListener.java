/*
 * Shows a confirmation dialog when an addon's remove control is clicked. Only the confirming
 * choice carries a RemoveAddonConfirmListener, which gets the same manifest, adapter and position,
 * so nothing is unloaded until the user agrees. The title names the addon, and the other choice
 * gets a null listener.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.content.res.Resources;
import android.view.View;

import app.addon.AddonManifest;

import com.rentevan.R;
import com.google.android.gms.internal.ads.io0;

import java.util.Arrays;

public final class RemoveAddonClickListener implements View.OnClickListener {
    public final View itemView;
    public final Resources resources;
    public final AddonManifest addonProps;
    public final AddonAdapter adapter;
    /**
     * The row position at bind time, forwarded to the confirm listener, which looks the position
     * up again itself.
     */
    public final int position;

    public RemoveAddonClickListener(View view, Resources resources, AddonManifest addonManifest, AddonAdapter addonAdapter, int i) {
        this.itemView = view;
        this.resources = resources;
        this.addonProps = addonManifest;
        this.adapter = addonAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(View view) {
        View itemView = this.itemView;
        // Each checkNotNullParameter call throws at once if its value is null, before any dialog
        // is built.
        Intrinsics.checkNotNullParameter(itemView, "$v");
        AddonManifest addonManifest = this.addonProps;
        Intrinsics.checkNotNullParameter(addonManifest, "$addonProps");
        AddonAdapter addonAdapter = this.adapter;
        Intrinsics.checkNotNullParameter(addonAdapter, "this$0");
        io0 builder = new io0(itemView.getContext());
        builder.p(R.string.addon_remove_message);
        Resources resources = this.resources;
        String string = resources.getString(R.string.addon_remove_title);
        Intrinsics.checkNotNullExpressionValue(string, "res.getString(R.string.addon_remove_title)");
        // The title resource is used as a format pattern with the addon's name as its only
        // argument; with a pattern like "Remove %s?" and the name "Clock", the title reads "Remove
        // Clock?".
        String format = String.format(string, Arrays.copyOf(new Object[]{addonManifest.name}, 1));
        Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
        builder.t(format);
        builder.s(R.string.addon_remove_yes, new RemoveAddonConfirmListener(addonManifest, addonAdapter, this.position));
        builder.q(R.string.addon_remove_no, null);
        builder.k().show();
    }
}
