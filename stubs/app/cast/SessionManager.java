/*
 * Stand-in for the Cast framework's SessionManager (a device framework): the current cast session,
 * if one was started, and the listeners told of its changes. A session is started with a route of
 * the route chooser; whether the device runs the app's own receiver (handles its message namespace)
 * is the system property cast.appReceiver (true unless set to false). The device is launched with the
 * credentials of the app's launch options (this device's name).
 */
package app.cast;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import com.google.android.gms.cast.CastDevice;
import mediarouting.Route;

public final class SessionManager {
    public final List<Object> listeners = new ArrayList<>();
    public CastManager currentSession;
    public final CastOptions options;

    public SessionManager(CastOptions options) {
        this.options = options;
    }

    public CastManager getCurrentCastSession() {
        return currentSession;
    }

    public void addSessionManagerListener(Object listener, Class<?> type) {
        listeners.add(listener);
    }

    public void removeSessionManagerListener(Object listener) {
        listeners.remove(listener);
    }

    /** Connects to the route's device: listeners hear the start now and the session started next. */
    public void startSession(Route route) {
        List<String> namespaces = Boolean.parseBoolean(System.getProperty("cast.appReceiver", "true"))
                ? List.of("urn:x-cast:com.rentevan", "urn:x-cast:com.google.cast.media")
                : Collections.singletonList("urn:x-cast:com.google.cast.media");
        CastManager session = new CastManager(new CastDevice(route.name), namespaces);
        session.credentials = options.launchOptions != null ? options.launchOptions.credentials : null;
        currentSession = session;
        for (Object listener : new ArrayList<>(listeners)) ((SessionManagerListener) listener).onSessionStarting(session);
        new Handler(Looper.getMainLooper()).post(() -> {
            for (Object listener : new ArrayList<>(listeners)) ((SessionManagerListener) listener).onSessionStarted(session, route.id);
        });
    }

    public void endCurrentSession(boolean stopCasting) {
        CastManager session = currentSession;
        if (session == null) return;
        for (Object listener : new ArrayList<>(listeners)) ((SessionManagerListener) listener).onSessionEnding(session);
        session.connected = false;
        currentSession = null;
        for (Object listener : new ArrayList<>(listeners)) ((SessionManagerListener) listener).onSessionEnded(session, 0);
    }
}
