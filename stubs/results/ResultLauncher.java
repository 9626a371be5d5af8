/*
 * Stand-in for AndroidX ActivityResultLauncher (served as an AAR, but the code calls it under renamed members): launch() starts the contract's request
 * from the host activity (contracts.ResultContract asks for a permission, StartForResult starts an
 * activity), and the result goes to the callback's onActivityResult.
 */
package results;

import android.content.Intent;

import app.tasks.ActivityBase;
import fragments.ActivityIntentData;

public class ResultLauncher {
    private final ActivityBase activity;
    private final ActivityIntentData fragment;
    private final Object callback;
    private final Object contract;
    public int requestCode = -1;

    public ResultLauncher(ActivityBase activity, Object callback, Object contract) {
        this.activity = activity;
        this.fragment = null;
        this.callback = callback;
        this.contract = contract;
        activity.register(this);
    }

    public ResultLauncher(ActivityIntentData fragment, Object callback, Object contract) {
        this.activity = null;
        this.fragment = fragment;
        this.callback = callback;
        this.contract = contract;
    }

    public void launch(Object input) {
        ActivityBase host = activity != null ? activity : fragment.requireActivity();
        if (requestCode < 0) {
            host.register(this);
        }
        if (contract instanceof contracts.ResultContract) {
            host.requestPermissions(new String[] {(String) input}, requestCode);
        } else {
            host.startActivityForResult((Intent) input, requestCode);
        }
    }

    public void deliver(Object result) {
        ((Callback) callback).onActivityResult(result);
    }

    /** AndroidX ActivityResultCallback. */
    public interface Callback {
        void onActivityResult(Object result);
    }

    /** AndroidX ActivityResult. */
    public static final class ActivityResult {
        public final int resultCode;
        public final Intent data;

        public ActivityResult(int resultCode, Intent data) {
            this.resultCode = resultCode;
            this.data = data;
        }
    }
}
