/*
 * Stand-in for the Cast framework's SessionManager (a device framework): the current cast session,
 * if one was started, and the listeners told of its changes.
 */
package app.cast;

import java.util.ArrayList;
import java.util.List;

public final class SessionManager {
    public final List<Object> listeners = new ArrayList<>();
    public CastManager currentSession;

    public CastManager getCurrentCastSession() {
        return currentSession;
    }

    public void addSessionManagerListener(Object listener, Class<?> type) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(Object listener) {
        listeners.remove(listener);
    }
}
