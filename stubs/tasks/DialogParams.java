/* Stand-in for AppCompat's AlertController.AlertParams under its renamed name: what io0 builds from. */
package tasks;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

public class DialogParams {
    public final Context context;
    public CharSequence title;
    public CharSequence message;
    public View view;
    public CharSequence positiveText;
    public DialogInterface.OnClickListener positiveListener;
    public CharSequence negativeText;
    public DialogInterface.OnClickListener negativeListener;
    public boolean cancelable = true;
    public DialogInterface.OnCancelListener cancelListener;
    public CharSequence[] items;
    public DialogInterface.OnClickListener itemsListener;

    /**
     * Unlike AppCompat's AlertParams, this stub has no apply step; it only holds the fields.
     */
    public DialogParams(Context context) {
        this.context = context;
    }
}
