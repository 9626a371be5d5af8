/*
 * Stand-in for a cast session's message channel (a device framework): what the app sends on a
 * namespace is kept, and a message the device sends reaches the callback set for its namespace.
 */
package app.ads;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.android.gms.cast.CastDevice;

public final class CastClient {
    public final List<String[]> sent = new ArrayList<>();
    public final Map<String, MessageReceivedCallback> callbacks = new HashMap<>();

    public interface MessageReceivedCallback {
        void onMessageReceived(CastDevice device, String namespace, String message);
    }

    public void sendMessage(String namespace, String message) {
        sent.add(new String[] {namespace, message});
    }

    public void setMessageReceivedCallbacks(String namespace, MessageReceivedCallback callback) {
        if (callback == null) {
            callbacks.remove(namespace);
        } else {
            callbacks.put(namespace, callback);
        }
    }

    /** A message from the device. */
    public void receive(CastDevice device, String namespace, String message) {
        MessageReceivedCallback callback = callbacks.get(namespace);
        if (callback != null) {
            callback.onMessageReceived(device, namespace, message);
        }
    }
}
