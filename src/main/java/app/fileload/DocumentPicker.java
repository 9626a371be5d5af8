/*
 * Opens the system document picker for a MIME type through a result launcher. The launcher is
 * registered with the fragment when the picker is built. The picker also holds a 5 MB size cap and
 * callbacks for a chosen file, an error and cancellation, which other code reads.
 */
package app.fileload;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.widget.Toast;

import app.callbacks.ResultCallback;
import app.contracts.StartForResult;
import fragments.ActivityIntentData;
import results.ResultLauncher;

public final class DocumentPicker {
    public final ActivityIntentData fragment;
    public final ResultLauncher pickerLauncher;

    public final long maxSizeBytes = 5 * 1024 * 1024; // 5MB

    public kotlin.jvm.functions.Function1 onFileChosen;
    public kotlin.jvm.functions.Function1 onFileError;
    public kotlin.jvm.functions.Function0 onCancelled;


    public DocumentPicker(ActivityIntentData fragment) {
        super();

        this.fragment = fragment;
        // Registering in the constructor means the launcher exists before any openDocument call,
        // and results go to a ResultCallback holding this picker.
        pickerLauncher = fragment.registerForResult(new ResultCallback(2, this), new StartForResult());
    }

    public final void openDocument(String mimeType) {

        var putextra = new Intent().setType(mimeType)
                .setAction(Intent.ACTION_OPEN_DOCUMENT)
                .addCategory(Intent.CATEGORY_OPENABLE);

        try {
            this.pickerLauncher.launch(putextra);
        } catch (ActivityNotFoundException e) {
            // Thrown when no installed app handles ACTION_OPEN_DOCUMENT, so the user sees a short
            // toast instead of a crash.
            Toast.makeText(this.fragment.requireContext(), "You don't have an app that can open files", 0).show();
        }
    }
}
