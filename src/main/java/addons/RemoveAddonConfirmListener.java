/*
 * Runs when removal is confirmed. It unloads the addon through AddonManager, clears the adapter's
 * open row, and tells the adapter that one item at the addon's current index is gone.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.content.DialogInterface;

import app.addon.AddonManager;
import app.addon.AddonManifest;

import java.io.File;

public final class RemoveAddonConfirmListener implements DialogInterface.OnClickListener {
    public final AddonManifest addonProps;
    public final AddonAdapter adapter;
    public final int position;

    public RemoveAddonConfirmListener(AddonManifest addonManifest, AddonAdapter addonAdapter, int i) {
        this.addonProps = addonManifest;
        this.adapter = addonAdapter;
        this.position = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        AddonManifest addonProps = this.addonProps;
        AddonAdapter owner = this.adapter;
        Intrinsics.checkNotNullParameter(addonProps, "$addonProps");
        Intrinsics.checkNotNullParameter(owner, "this$0");
        String addonId = addonProps.id;
        // The row's position is looked up now: rows above it may have been removed since it was
        // bound, which leaves the captured position stale.
        int position = owner.addons.indexOf(addonProps);
        // A null id skips the unload, but the adapter is still notified below.
        if (addonId != null) {
            File addonsDir = AddonManager.addons;
            AddonManager.unloadAddon(addonId);
        }
        // Cleared because the open row may belong to the removed item, so the next tap has no
        // stale view to collapse.
        owner.expandedView = null;
        owner.a.e(position, 1);
    }
}
