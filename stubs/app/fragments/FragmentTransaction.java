/* Stand-in for AndroidX FragmentTransaction (BackStackRecord): replace, add and remove, run on commit. */
package app.fragments;

import java.util.ArrayList;
import java.util.List;

import fragments.ActivityIntentData;

/**
 * Commit runs the queued operations at once on the calling thread and returns 0, where AndroidX
 * schedules them and returns -1 without a back stack.
 */
public class FragmentTransaction {
    private final FragmentManager manager;
    private final List<Runnable> operations = new ArrayList<>();

    public FragmentTransaction(FragmentManager manager) {
        this.manager = manager;
    }

    public FragmentTransaction replace(int containerId, ActivityIntentData fragment) {
        operations.add(() -> {
            ActivityIntentData old;
            while ((old = manager.findFragmentById(containerId)) != null) manager.remove(old);
            manager.add(fragment, containerId, null);
        });
        return this;
    }

    public FragmentTransaction add(ActivityIntentData fragment, String tag) {
        operations.add(() -> manager.add(fragment, 0, tag));
        return this;
    }

    public FragmentTransaction remove(ActivityIntentData fragment) {
        operations.add(() -> manager.remove(fragment));
        return this;
    }

    /** Runs the operations; allowStateLoss makes no difference here. */
    public int commitInternal(boolean allowStateLoss) {
        for (Runnable operation : operations) operation.run();
        operations.clear();
        return 0;
    }

    public int commit() { return commitInternal(false); }
    public int commitAllowingStateLoss() { return commitInternal(true); }
    public FragmentTransaction g(int containerId, ActivityIntentData fragment) { return replace(containerId, fragment); }
    public int d(boolean allowStateLoss) { return commitInternal(allowStateLoss); }
}
