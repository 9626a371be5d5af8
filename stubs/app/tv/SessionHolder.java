/*
 * Stand-in for the Play services Cast TV receiver SDK's CastReceiverContext (a device framework, not
 * rebuilt). The app reaches it as the shared instance and as the session token that carries the media
 * manager's internals (z). It exists only once a TV receiver context is made.
 */
package app.tv;

import com.google.android.gms.internal.cast_tv.c_2;

public final class SessionHolder {
    public static SessionHolder instance;
    public static SessionHolder sessionToken;
    public static final c_2 mediaManager = new c_2();
    public final c_2 z = mediaManager;
}
