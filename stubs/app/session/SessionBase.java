/* Stand-in for the Cast TV receiver SDK's receiver-context event callback (a device framework). */
package app.session;

public abstract class SessionBase {
    public void onSenderConnected(SenderSession sender) {
    }

    public void onSenderDisconnected(SenderSession sender) {
    }
}
