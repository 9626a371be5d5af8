/*
 * Stand-in for AndroidX FragmentManager (served as an AAR, but the code calls it under renamed members): holds the fragments of one activity, puts a
 * fragment's view into its container, and moves every fragment through the activity's lifecycle.
 * Transactions run when they are committed.
 */
package app.fragments;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import app.tasks.ActivityBase;
import fragments.ActivityIntentData;

/**
 * Runs each fragment through attach, create and view creation at once on add, with no back stack
 * or saved state, where AndroidX steps fragments through more states and can defer the work.
 */
public class FragmentManager {
    public static final int DESTROYED = 0, CREATED = 1, STARTED = 2, RESUMED = 3;

    public final ActivityBase activity;
    public final List<ActivityIntentData> fragments = new ArrayList<>();
    private int state = CREATED;

    public FragmentManager(ActivityBase activity) {
        this.activity = activity;
    }

    public ActivityIntentData findFragmentByTag(String tag) {
        for (ActivityIntentData fragment : fragments) {
            if (tag != null && tag.equals(fragment.tag)) return fragment;
        }
        return null;
    }

    public ActivityIntentData findFragmentById(int id) {
        for (ActivityIntentData fragment : fragments) {
            if (fragment.containerId == id) return fragment;
        }
        return null;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    /** Adds a fragment, in a container when containerId is not 0, and brings it to the activity's state. */
    public void add(ActivityIntentData fragment, int containerId, String tag) {
        fragment.host = activity;
        fragment.fragmentManager = this;
        fragment.containerId = containerId;
        fragment.tag = tag;
        fragments.add(fragment);
        fragment.onAttach(activity);
        activity.onAttachFragment(fragment);
        // Saved state is always null here, so a fragment never gets back what it saved, unlike
        // AndroidX.
        fragment.onCreate(null);
        ViewGroup container = containerId != 0 ? activity.findViewById(containerId) : null;
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null) {
            if (container != null) container.addView(fragment.view);
            fragment.onViewCreated(fragment.view, null);
        }
        // A dialog fragment's dialog is shown as soon as it is added, where AndroidX shows it in
        // the fragment's onStart.
        if (fragment instanceof dialogs.BaseDialogFragment) {
            ((dialogs.BaseDialogFragment) fragment).showDialog();
        }
        for (int s = STARTED; s <= state; s++) step(fragment, s, true);
    }

    public void remove(ActivityIntentData fragment) {
        if (!fragments.remove(fragment)) return;
        for (int s = state; s >= STARTED; s--) step(fragment, s, false);
        fragment.onDestroyView();
        if (fragment.view != null && fragment.view.getParent() instanceof ViewGroup) {
            ((ViewGroup) fragment.view.getParent()).removeView(fragment.view);
        }
        fragment.onDestroy();
        fragment.view = null;
        fragment.host = null;
    }

    /** Follows the activity's lifecycle. */
    public void moveTo(int newState) {
        if (newState == DESTROYED) {
            for (ActivityIntentData fragment : new ArrayList<>(fragments)) remove(fragment);
            state = DESTROYED;
            return;
        }
        while (state < newState) {
            state++;
            for (ActivityIntentData fragment : new ArrayList<>(fragments)) step(fragment, state, true);
        }
        while (state > newState) {
            for (ActivityIntentData fragment : new ArrayList<>(fragments)) step(fragment, state, false);
            state--;
        }
    }

    private static void step(ActivityIntentData fragment, int state, boolean up) {
        if (state == STARTED) {
            if (up) fragment.onStart(); else fragment.onStop();
        } else if (state == RESUMED) {
            fragment.resumed = up;
            if (up) fragment.onResume(); else fragment.onPause();
        }
    }

    /** The activity's fragment host (FragmentController), under the names the app calls. */
    public static final class Host {
        public final FragmentManager manager;

        public Host(ActivityBase activity) {
            manager = new FragmentManager(activity);
        }

        public FragmentManager getFragmentManager() { return manager; }
        public FragmentManager getSupportFragmentManager() { return manager; }
        public FragmentManager l() { return manager; }
    }
}
