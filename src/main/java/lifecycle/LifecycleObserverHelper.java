package lifecycle;

import android.content.Intent;

import app.contracts.StartForResult;
import fragments.ActivityIntentData;
import kotlin.jvm.functions.Function1;
import results.ResultLauncher;

/**
 * Two uses under one name. Made with a fragment, it picks a file through the system's content
 * chooser (used before API 30) and hands the chosen Uri to the callback given at launch. Made
 * without one, it gathers the results for a list of ids (see CastReceiverPlaybackService) and
 * calls its callback once every id has one.
 */
public final class LifecycleObserverHelper implements ResultLauncher.Callback {
    public Object callback;
    public Object ids;
    public Object results;
    public Object pending;
    public ResultLauncher launcher;

    public LifecycleObserverHelper() {
    }

    public LifecycleObserverHelper(ActivityIntentData fragment) {
        launcher = fragment.registerForResult(this, new StartForResult());
    }

    public void launch(Object callback) {
        this.callback = callback;
        launcher.launch(new Intent(Intent.ACTION_GET_CONTENT).setType("*/*").addCategory(Intent.CATEGORY_OPENABLE));
    }

    public void register(Object callback) {
        launch(callback);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onActivityResult(Object result) {
        ResultLauncher.ActivityResult activityResult = (ResultLauncher.ActivityResult) result;
        if (activityResult.data != null && activityResult.data.getData() != null) {
            ((Function1<Object, Object>) callback).invoke(activityResult.data.getData());
        }
    }
}
