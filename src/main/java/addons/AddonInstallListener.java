/*
 * Dialog button listener that confirms an addon install. On click it shows a progress dialog
 * titled with the addon's name and launches a SessionRemote coroutine on a Main-dispatcher scope,
 * passing the fragment, the addon file, the dialog and the replace flag. The click returns at
 * once; dismissing the dialog and reporting the result is left to SessionRemote.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;

import app.addon.AddonManifest;

import com.rentevan.R;

import java.io.File;
import java.util.Arrays;

public final class AddonInstallListener implements DialogInterface.OnClickListener {
    public final AddonsFragment host;
    public final Resources resources;
    public final AddonManifest addonProps;
    public final File addonFile;
    public final boolean replaceExisting;

    public AddonInstallListener(AddonsFragment host, Resources resources, AddonManifest props, File file, boolean replaceExisting) {
        this.host =host;
        this.resources =resources;
        this.addonProps =props;
        this.addonFile =file;
        this.replaceExisting =replaceExisting;
    }
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        boolean replace =replaceExisting;
        int mode =AddonsFragment.defaultMode;
        AddonsFragment host =this.host;
        Intrinsics.checkNotNullParameter(host, "this$0");
        AddonManifest addonProps =this.addonProps;
        Intrinsics.checkNotNullParameter(addonProps, "$addonProps");
        File file =this.addonFile;
        Intrinsics.checkNotNullParameter(file, "$addonFile");
        Context context =host.n();
        Resources res =this.resources;
        // addon_installing_title is a format string that takes the addon name as its only
        // argument.
        String string =res.getString(R.string.addon_installing_title);
        Intrinsics.checkNotNullExpressionValue(string, "res.getString(R.string.addon_installing_title)");
        String message =String.format(string,Arrays.copyOf(new Object[]{addonProps.name},1));
        Intrinsics.checkNotNullExpressionValue(message, "format(format, *args)");
        // The fourth argument makes the dialog indeterminate, since the install reports no
        // progress.
        ProgressDialog progressDialog = ProgressDialog.show(context,message,res.getString(R.string.addon_installing_text),true);
        kotlinx.coroutines.CoroutineDispatcher dispatcher =kotlinx.coroutines.Dispatchers.getDefault();
        // The scope is built fresh here rather than tied to the fragment's lifecycle, so the
        // coroutine keeps running if the fragment goes away; the null argument is the continuation
        // slot of the suspend lambda.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SessionRemote(host,file,progressDialog,replace,null));

    }
}
