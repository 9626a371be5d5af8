/*
 * A base Activity that sends key events through KeyDispatch and holds a t_2 built on itself. Both
 * key and shortcut events are first offered to KeyDispatch.preDispatch with the decor view. If
 * that does not consume an ordinary key, the key goes to KeyDispatch.dispatch, which receives this
 * activity both as the window callback and as the KeyEventComponent. Unconsumed shortcuts go
 * straight to the Activity implementation.
 */
package app.compat;

import android.app.Activity;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;

import androidx.lifecycle.k0_2;

import com.google.android.gms.internal.cast.s5_2;

import input.KeyDispatch;

import keys.KeyEventComponent;

import runtime.Intrinsics;

public abstract class LifecycleActivity extends Activity implements androidx.lifecycle.r_2, KeyEventComponent {
    public final androidx.lifecycle.t_2 savedStateController = new androidx.lifecycle.t_2(this);

    @Override // keys.KeyEventComponent
    public final boolean superDispatchKeyEvent(KeyEvent event) {
        Intrinsics.f("event", event);
        return super.dispatchKeyEvent(event);
    }

    @Override // android.app.Activity
    public boolean dispatchKeyEvent(KeyEvent event) {
        Intrinsics.f("event", event);
        View decorView = getWindow().getDecorView();
        Intrinsics.e("window.decorView", decorView);
        // A true result from preDispatch ends handling here, so dispatch is never called for that
        // event.
        return KeyDispatch.preDispatch(decorView, event) ? true : KeyDispatch.dispatch(this, decorView, this, event);
    }

    @Override // android.app.Activity
    public final boolean dispatchKeyShortcutEvent(KeyEvent event) {
        Intrinsics.f("event", event);
        View decorView = getWindow().getDecorView();
        Intrinsics.e("window.decorView", decorView);
        // Shortcuts skip KeyDispatch.dispatch and fall back to the Activity's own handling.
        return KeyDispatch.preDispatch(decorView, event) ? true : super.dispatchKeyShortcutEvent(event);
    }

    @Override // android.app.Activity
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Reading the static field makes sure its class is initialized
        int ignored = k0_2.z;
        s5_2.q(this);
    }

    @Override // android.app.Activity
    public void onSaveInstanceState(Bundle bundle) {
        Intrinsics.f("outState", bundle);
        // h() on the controller runs before the superclass writes the outState bundle.
        this.savedStateController.h();
        super.onSaveInstanceState(bundle);
    }
}
