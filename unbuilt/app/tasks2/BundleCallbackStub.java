/*
 * Binder stub registered under the IBundleCallback descriptor that stores a ConsentController
 * callback and an integer bundle id, both set once at construction.
 */
package app.tasks2;

import tasks.ConsentController;

public final class BundleCallbackStub
        extends BinderStub {
    public final int bundleId;
    public final ConsentController callback;

    public BundleCallbackStub(ConsentController callback, int bundleId) {
        super("com.google.android.gms.cast.internal.IBundleCallback", 0);
        this.bundleId = bundleId;
        this.callback = callback;
    }
}
