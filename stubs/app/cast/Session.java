/* Stand-in for the Cast framework's CastSession (a device framework): a session with a device. */
package app.cast;

public class Session {
    public boolean connected;

    public boolean isConnected() {
        return connected;
    }
}
