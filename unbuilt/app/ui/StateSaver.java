/*
 * Produces a Bundle of saved state for one of three owners chosen by kind: an activity's result
 * registry, a host activity's fragment manager, or a FragmentRegistry that builds its own bundle.
 */
package app.ui;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;

import app.activityresult.ResultRegistry;
import app.fragment.FragmentRegistry;
import app.fragment.HostActivity;
import app.state.StateProvider;

import java.util.ArrayList;
import java.util.HashMap;

public final class StateSaver implements StateProvider {
    public final int kind;
    public final Object owner;

    public StateSaver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Bundle saveState() {
        switch (this.kind) {
            case 0:
                BaseActivity baseActivity = (BaseActivity) this.owner;
                Bundle bundle = new Bundle();
                ResultRegistry registry = baseActivity.resultRegistry;
                HashMap hashMap = registry.keyToCode;
                // The codes and keys are read from the same unchanged HashMap, so both lists come
                // out in matching order and index i of one pairs with index i of the other.
                bundle.putIntegerArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_RCS", new ArrayList<>(hashMap.values()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_REGISTERED_KEYS", new ArrayList<>(hashMap.keySet()));
                bundle.putStringArrayList("KEY_COMPONENT_ACTIVITY_LAUNCHED_KEYS", new ArrayList<>(registry.launchedKeys));
                bundle.putBundle("KEY_COMPONENT_ACTIVITY_PENDING_RESULT", (Bundle) registry.pendingResults.clone());
                return bundle;
            case 1:
                HostActivity hostActivity = (HostActivity) this.owner;
                // markStateSaved() is called again until it returns false, and only then is
                // ON_STOP sent; the bundle returned is empty.
                do {
                } while (HostActivity.markStateSaved(hostActivity.controller.getManager()));
                hostActivity.lifecycleRegistry.f(Lifecycle.Event.ON_STOP);
                return new Bundle();
            default:
                return ((FragmentRegistry) this.owner).saveState();
        }
    }
}
