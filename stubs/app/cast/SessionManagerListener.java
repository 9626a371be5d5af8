/* Stand-in for the Cast framework's SessionManagerListener (a device framework): a session's life. */
package app.cast;

/**
 * Unlike the Cast framework's generic listener, every callback in this stub takes a CastManager
 * session.
 */
public interface SessionManagerListener {
    void onSessionStarting(CastManager session);

    void onSessionStarted(CastManager session, String sessionId);

    void onSessionStartFailed(CastManager session, int error);

    void onSessionEnding(CastManager session);

    void onSessionEnded(CastManager session, int error);

    void onSessionResuming(CastManager session, String sessionId);

    void onSessionResumed(CastManager session, boolean wasSuspended);

    void onSessionResumeFailed(CastManager session, int error);

    void onSessionSuspended(CastManager session, int reason);
}
