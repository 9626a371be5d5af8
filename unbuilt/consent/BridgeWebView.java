/*
 * WebView subclass that holds the main-thread handler and a ListenerRemote, and turns a function
 * name and argument text into a call string that it posts to the handler as a task.
 */
package consent;

import android.os.Handler;
import android.webkit.WebView;

public final class BridgeWebView extends WebView {
    public static final int INITIAL_STATE = 0;
    public final Handler handler;
    public final ListenerRemote listener;
    public boolean loaded;

    // Posts a JavaScript call of the form "function(arguments);".
    public final void callFunction(String str, String str2) {
        // For str "show" and str2 "1" the posted string is "show(1);"; str2 is inserted verbatim,
        // so it must already be valid argument text.
        final String str3 = str + "(" + str2 + ");";
        this.handler.post(new PostedTask(this, 1, str3));
    }

    public BridgeWebView(final FormContext context, Handler handler, final ListenerRemote listenerRemote) {
        super(context);
        this.loaded = false;
        this.handler = handler;
        this.listener = listenerRemote;
    }
}
