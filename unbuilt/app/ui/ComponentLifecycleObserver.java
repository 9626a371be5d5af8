/*
 * Reacts to lifecycle events of a BaseActivity, with kind choosing one of four behaviours within a
 * single observer class: it cancels pending input on stop, clears state and removes draw callbacks
 * on destroy, fills the view model store, or connects the back-invocation dispatcher on create.
 */
package app.ui;

import android.app.Activity;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.window.OnBackInvokedDispatcher;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.t0_2;

public final class ComponentLifecycleObserver implements LifecycleEventObserver {
    public final int kind;
    public final BaseActivity host;

    public ComponentLifecycleObserver(BaseActivity baseActivity, int kind) {
        this.kind = kind;
        this.host = baseActivity;
    }

    @Override
    public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (kind) {
            case 0:
                if (event == Lifecycle.Event.ON_STOP) {
                    Window window = host.getWindow();
                    // peekDecorView() returns null instead of creating the decor view, so an
                    // activity that never built one has nothing to cancel.
                    View peekDecorView = window != null ? window.peekDecorView() : null;
                    if (peekDecorView != null) {
                        peekDecorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                if (event == Lifecycle.Event.ON_DESTROY) {
                    host.contextHelper.context = null;
                    // The call through f() is skipped during a configuration change such as a
                    // rotation, so it runs only when the activity is finally destroyed.
                    if (!host.isChangingConfigurations()) {
                        host.f().a();
                    }
                    FullyDrawnExecutor executor = host.drawnExecutor;
                    Activity activity = executor.activity;
                    activity.getWindow().getDecorView().removeCallbacks(executor);
                    activity.getWindow().getDecorView().getViewTreeObserver().removeOnDrawListener(executor);
                    return;
                }
                return;
            case 2:
                BaseActivity baseActivity = host;
                // Kind 2 ignores which event arrived: the store is taken from the instance
                // retained across a configuration change, or a new one is made, and a store that
                // already exists is kept.
                if (baseActivity.viewModelStore == null) {
                    RetainedInstances retained = (RetainedInstances) baseActivity.getLastNonConfigurationInstance();
                    if (retained != null) {
                        baseActivity.viewModelStore = retained.store;
                    }
                    if (baseActivity.viewModelStore == null) {
                        baseActivity.viewModelStore = new t0_2();
                    }
                }
                baseActivity.lifecycleRegistry.c(this);
                return;
            default:
                // Any kind other than 0, 1 or 2 ends up here. Below API 33 it does nothing, and
                // source must be a BaseActivity for the cast below.
                if (event == Lifecycle.Event.ON_CREATE && Build.VERSION.SDK_INT >= 33) {
                    ProtoMessage2 protoMessage2 = host.backDispatcher;
                    OnBackInvokedDispatcher dispatcher = BackInvokerCompat.getDispatcher((BaseActivity) source);
                    protoMessage2.invoker = dispatcher;
                    protoMessage2.updateInvoker(protoMessage2.callbacksEnabled);
                    return;
                }
                return;
        }
    }
}
