/*
 * Stand-in for AndroidX Fragment (served as an AAR, but the code calls it under renamed members), under the renamed name the app extends. Its host is
 * the AppCompatActivity stand-in (app.tasks.ActivityBase), whose FragmentManager creates its view
 * in the container and drives its lifecycle with the activity's. Lifecycle methods set `called`,
 * which overrides in the app set themselves instead of calling super.
 */
package fragments;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import app.fragments.FragmentManager;
import app.tasks.ActivityBase;

public class ActivityIntentData implements android.content.ComponentCallbacks {
    public boolean called;
    public ActivityBase host;
    public FragmentManager fragmentManager;
    public View view;
    public int containerId;
    public String tag;
    public Bundle arguments;
    public boolean resumed;

    public void onAttach(Context context) { called = true; }
    public void onCreate(Bundle savedInstanceState) { called = true; }
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) { return null; }
    public void onViewCreated(View view, Bundle savedInstanceState) { called = true; }
    public void onStart() { called = true; }
    public void onResume() { called = true; }
    public void onPause() { called = true; }
    public void onStop() { called = true; }
    public void onDestroyView() { called = true; }
    public void onDestroy() { called = true; }
    public void onActivityResult(int requestCode, int resultCode, Intent data) { }
    @Override public void onConfigurationChanged(android.content.res.Configuration newConfig) { called = true; }
    @Override public void onLowMemory() { called = true; }

    public final ActivityBase getActivity() { return host; }

    public final ActivityBase requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public final Context getContext() { return host; }
    public final Context getContextOrNull() { return host; }
    public final Context n() { return host; }
    public final Context requireContext() { return requireActivity(); }
    public final Resources getResources() { return requireContext().getResources(); }
    public final String getString(int id) { return getResources().getString(id); }
    public final String getString(int id, Object... args) { return getResources().getString(id, args); }
    /**
     * Only a host is checked here, whereas AndroidX's isAdded also requires the fragment to have
     * been added, so a fragment with a host still counts as added after it is removed.
     */
    public final boolean isAdded() { return host != null; }
    public final View getView() { return view; }
    public final Bundle getArguments() { return arguments; }
    public final void setArguments(Bundle arguments) { this.arguments = arguments; }
    public final LayoutInflater getLayoutInflater() { return requireActivity().getLayoutInflater(); }
    /**
     * Gives null when no manager was set, whereas AndroidX's getParentFragmentManager throws
     * IllegalStateException for a fragment with no manager.
     */
    public final FragmentManager getParentFragmentManager() { return fragmentManager; }
    public final void startActivity(Intent intent) { requireContext().startActivity(intent); }

    public final void startActivityForResult(Intent intent, int requestCode) {
        requireActivity().startFragmentActivityForResult(this, intent, requestCode);
    }

    public final results.ResultLauncher registerForResult(Object callback, Object contract) {
        return new results.ResultLauncher(this, callback, contract);
    }
}
