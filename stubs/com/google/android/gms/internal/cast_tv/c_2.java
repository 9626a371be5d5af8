/*
 * Stand-in for the Cast TV receiver SDK's media manager under its renamed name (a device framework):
 * the intent handler (a), the load-command callback (c), the media-session token it publishes, and
 * its logger (g).
 */
package com.google.android.gms.internal.cast_tv;

import android.content.Intent;
import android.os.RemoteException;

import app.castutil.CastLogger;

public final class c_2 {
    public static final CastLogger g = new CastLogger("MediaManager");
    public IntentHandler a;
    public app.tv.MediaLoadCommandCallback c;
    public Object sessionToken;
    /** The LOAD last handed to the app. */
    public com.google.android.gms.cast.LoadRequest currentLoad;
    public int statusBroadcasts;

    public interface IntentHandler {
        boolean C3(Intent intent) throws RemoteException;
    }

    /** A sender's LOAD reaches the app's load callback. */
    public com.google.android.gms.cast.LoadRequest load(com.google.android.gms.cast.LoadRequest request) {
        currentLoad = request;
        return c != null ? c.onLoad(request) : request;
    }

    public void setSessionCompatToken(Object token) {
        sessionToken = token;
    }

    public void broadcastMediaStatus() {
        statusBroadcasts++;
    }
}
