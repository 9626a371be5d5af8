/* Stand-in for the Cast TV receiver SDK's SenderInfo (a device framework): a connected sender and its launch credentials. */
package app.session;

import app.ads.StringPair;

public final class SenderSession {
    public final String senderId;
    public final SessionInfo sessionInfo;

    public SenderSession(String senderId, StringPair deviceInfo) {
        this.senderId = senderId;
        this.sessionInfo = new SessionInfo(deviceInfo);
    }

    /** The sender's launch request: the credentials it launched the receiver with. */
    public static final class SessionInfo {
        public final StringPair deviceInfo;

        public SessionInfo(StringPair deviceInfo) {
            this.deviceInfo = deviceInfo;
        }
    }
}
