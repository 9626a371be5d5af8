/*
 * Stand-in for the Cast framework's CastOptions (a device framework, not rebuilt) under the renamed
 * name and constructor the app's options provider calls; the session manager reads the launch
 * options from it.
 */
package app.cast;

import java.util.List;

import app.ads.LaunchOptions;
import app.castmedia.CastMediaOptions;

public final class CastOptions {
    public static final Object FALLBACK_VALUE = Boolean.FALSE;
    public static final Object DEFAULT_MESSAGE = null;
    public static final Object DEFAULT_LISTENER_CONFIG = null;
    public final LaunchOptions launchOptions;

    public CastOptions(String receiverApplicationId, List<String> supportedNamespaces, boolean stopReceiverApplicationWhenEndingSession,
            LaunchOptions launchOptions, boolean resumeSavedSession, CastMediaOptions castMediaOptions, boolean enableReconnectionService,
            double volumeDeltaBeforeIceCreamSandwich, boolean enableIpv6Support, boolean outputSwitcherEnabled, boolean remoteToLocalEnabled,
            List<String> routeFeatures, boolean sessionTransferEnabled, boolean skipRemoteVolume, Object message, Object listenerConfig) {
        this.launchOptions = launchOptions;
    }
}
