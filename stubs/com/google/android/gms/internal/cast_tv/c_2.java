/*
 * Stand-in for the Cast TV receiver SDK's media manager under its renamed name (a device framework):
 * the intent handler (a, which takes a LOAD intent), the load-command callback (c), the media-session token it publishes
 * (a sender's media commands reach that session's transport controls), and its logger (g).
 */
package com.google.android.gms.internal.cast_tv;

import android.content.Intent;
import android.os.RemoteException;
import android.support.v4.media.session.MediaSessionCompat;

import app.castutil.CastLogger;

public final class c_2 {
    public static final CastLogger g = new CastLogger("MediaManager");
    /** The LOAD whose intent is on its way to the receiver activity. */
    public com.google.android.gms.cast.LoadRequest pendingLoad;
    /** Takes the LOAD intent: its request goes to the load callback. */
    public IntentHandler a = intent -> {
        if (!app.tv.SessionHolder.ACTION_LOAD.equals(intent.getAction()) || pendingLoad == null) return false;
        com.google.android.gms.cast.LoadRequest request = pendingLoad;
        pendingLoad = null;
        load(request);
        return true;
    };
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

    /** A sender's media command (pause, play, seek:MS) goes to the app's media session. */
    public void mediaCommand(String command) {
        if (!(sessionToken instanceof MediaSessionCompat.Token)) return;
        MediaSessionCompat.Callback callback = ((MediaSessionCompat.Token) sessionToken).session.callback;
        if (callback == null) return;
        if (command.equals("pause")) callback.onPause();
        else if (command.equals("play")) callback.onPlay();
        else if (command.startsWith("seek:")) callback.onSeekTo(Long.parseLong(command.substring(5)));
    }

    public void broadcastMediaStatus() {
        statusBroadcasts++;
    }
}
