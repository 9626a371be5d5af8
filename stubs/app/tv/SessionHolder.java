/*
 * Stand-in for the Play services Cast TV receiver SDK's CastReceiverContext (a device framework, not
 * rebuilt): the senders connected to this TV, the listeners told of them, the callbacks for the
 * app's message namespace and what the app sends back. The app also reaches it as the session token
 * that carries the media manager's internals (z). It exists once a TV receiver context is made.
 */
package app.tv;

import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import app.session.SenderSession;
import app.session.SessionBase;
import com.google.android.gms.cast.LoadRequest;
import com.google.android.gms.internal.cast_tv.c_2;

public final class SessionHolder {
    public static final String ACTION_LOAD = "com.google.android.gms.cast.tv.action.LOAD";
    public static SessionHolder instance;
    public static SessionHolder sessionToken;
    public static final c_2 mediaManager = new c_2();
    public final c_2 z = mediaManager;
    public final List<SessionBase> listeners = new ArrayList<>();
    public final Map<String, SenderSession> senders = new LinkedHashMap<>();
    public final Map<String, MessageReceivedListener> messageCallbacks = new LinkedHashMap<>();
    public final List<String[]> sent = new ArrayList<>();

    /** Makes the receiver context, as the SDK's initInstance does on a TV. */
    public static synchronized SessionHolder initInstance(Context context) {
        if (instance == null) {
            instance = new SessionHolder();
            sessionToken = instance;
        }
        return instance;
    }

    /** The SDK's listener for messages of senders on a namespace. */
    public interface MessageReceivedListener {
        void onMessageReceived(String namespace, String senderId, String message);
    }

    public void connect(SenderSession sender) {
        senders.put(sender.senderId, sender);
        for (SessionBase listener : new ArrayList<>(listeners)) listener.onSenderConnected(sender);
    }

    /** A sender's LOAD: the activity that takes the LOAD action starts, and the media manager hands the request on there. */
    public void load(Context context, LoadRequest request) {
        mediaManager.pendingLoad = request;
        Intent intent = new Intent(ACTION_LOAD).setPackage(context.getPackageName()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setClassName(context, context.getPackageManager().resolveActivity(intent, 0).activityInfo.name);
        context.startActivity(intent);
    }

    /** A sender's message on a namespace. */
    public void receive(String namespace, String senderId, String message) {
        MessageReceivedListener listener = messageCallbacks.get(namespace);
        if (listener != null) listener.onMessageReceived(namespace, senderId, message);
    }

    /** Sends a message to a sender (all senders when senderId is null). */
    public void send(String namespace, String senderId, String message) {
        sent.add(new String[] {namespace, senderId, message});
    }
}
