/*
 * Stand-in for the Cast framework's CastSession (a device framework, not rebuilt): a session with a
 * cast device on this machine. Its message channel and remote media client keep what the app sends
 * them; nothing leaves the machine.
 */
package app.cast;

import java.util.List;

import castmedia.MediaClient;
import com.google.android.gms.cast.CastDevice;
import app.ads.CastClient;

public class CastManager {
    public boolean connected = true;
    /** What the receiver was launched with: the sender device's name. */
    public app.ads.StringPair credentials;
    public final CastDevice castDevice;
    public final ApplicationMetadata applicationMetadata;
    public final CastClient castClient = new CastClient();
    public final MediaClient remoteMediaClient = new MediaClient();

    public CastManager(CastDevice castDevice, List<String> supportedNamespaces) {
        this.castDevice = castDevice;
        this.applicationMetadata = new ApplicationMetadata(supportedNamespaces);
    }

    public boolean isConnected() {
        return connected;
    }

    public CastManager getSession() {
        return connected ? this : null;
    }

    public ApplicationMetadata getApplicationMetadata() {
        return applicationMetadata;
    }

    public CastDevice getCastDevice() {
        return castDevice;
    }

    public CastDevice device() {
        return castDevice;
    }

    public MediaClient getRemoteMediaClient() {
        return remoteMediaClient;
    }

    /** The receiver application's metadata: the message namespaces it handles. */
    public static final class ApplicationMetadata {
        public final List<String> supportedNamespaces;

        public ApplicationMetadata(List<String> supportedNamespaces) {
            this.supportedNamespaces = supportedNamespaces;
        }

        public List<String> getSupportedNamespaces() {
            return supportedNamespaces;
        }
    }
}
