/*
 * Stand-in for AndroidX AppCompatActivity (served as an AAR, but the code calls it under renamed members), under the renamed name the app extends. It
 * hands on to the platform Activity: the support action bar is the platform one over the Toolbar
 * stand-in, and fragments (fragments.ActivityIntentData) live in its FragmentManager, which follows
 * the activity's lifecycle. Activity results reach the launchers registered for them.
 */
package app.tasks;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

import app.fragments.FragmentManager;
import fragments.ActivityIntentData;
import results.ResultLauncher;

public class ActivityBase extends Activity {
    /** The fragment host, under each name the app reaches it by. */
    public final FragmentManager.Host fragmentHost = new FragmentManager.Host(this);
    public final FragmentManager.Host fragmentController = fragmentHost;
    public final FragmentManager.Host mFragments = fragmentHost;
    public final FragmentManager.Host Q = fragmentHost;
    public final FragmentManager.Host fragments = fragmentHost;
    final List<ResultLauncher> launchers = new ArrayList<>();
    private final List<Object[]> fragmentRequests = new ArrayList<>();

    public final ResultLauncher registerForResult(Object callback, Object contract) {
        return new ResultLauncher(this, callback, contract);
    }

    public final void register(ResultLauncher launcher) {
        launcher.requestCode = 0x100 + launchers.size();
        launchers.add(launcher);
    }

    public final FragmentManager getSupportFragmentManager() {
        return fragmentHost.manager;
    }

    public void setSupportActionBar(android.widget.Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public final android.app.ActionBar getSupportActionBar() {
        return getActionBar();
    }

    public final void startFragmentActivityForResult(ActivityIntentData fragment, Intent intent, int requestCode) {
        fragmentRequests.add(new Object[] {fragment, requestCode});
        startActivityForResult(intent, 0x200 + fragmentRequests.size() - 1);
    }

    /** FragmentActivity.onAttachFragment: a fragment was attached to this activity. */
    public void onAttachFragment(ActivityIntentData fragment) {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onStart() {
        super.onStart();
        fragmentHost.manager.moveTo(FragmentManager.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        fragmentHost.manager.moveTo(FragmentManager.RESUMED);
    }

    @Override
    public void onPause() {
        fragmentHost.manager.moveTo(FragmentManager.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        fragmentHost.manager.moveTo(FragmentManager.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        fragmentHost.manager.moveTo(FragmentManager.DESTROYED);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode >= 0x200 && requestCode - 0x200 < fragmentRequests.size()) {
            Object[] request = fragmentRequests.get(requestCode - 0x200);
            ((ActivityIntentData) request[0]).onActivityResult((Integer) request[1], resultCode, data);
        }
        for (ResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.deliver(new ResultLauncher.ActivityResult(resultCode, data));
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (ResultLauncher launcher : launchers) {
            if (launcher.requestCode == requestCode) {
                launcher.deliver(grantResults.length > 0 && grantResults[0] == 0);
            }
        }
    }
}
