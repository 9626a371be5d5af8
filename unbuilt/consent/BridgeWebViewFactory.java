/*
 * Builds a new BridgeWebView on each get call, taking the FormContext from the first provider, the
 * shared main handler, and a ListenerRemote from the second provider.
 */
package consent;

import android.os.Handler;

public final class BridgeWebViewFactory implements Factory {
    public final Provider firstArgumentFactory;
    public final Provider secondArgumentFactory;

    public BridgeWebViewFactory(DependencyProvider firstArgumentFactory, DependencyProvider secondArgumentFactory) {
        this.firstArgumentFactory = firstArgumentFactory;
        this.secondArgumentFactory = secondArgumentFactory;
    }

    @Override
    public final Object get() {
        FormContext context = (FormContext) this.firstArgumentFactory.get();
        Handler handler = ProtoMessage3.mainHandler;
        com.google.android.gms.internal.cast.o0_2.m(handler);
        // The second provider is cast to ViewModelFactory, so any other provider type fails here
        // with ClassCastException.
        ListenerRemote listener = ((ViewModelFactory) this.secondArgumentFactory).get();
        return new BridgeWebView(context, handler, listener);
    }
}
