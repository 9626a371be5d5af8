package app.cast2;

import android.content.Context;
import android.net.wifi.WifiManager;

import java.io.File;

import app.core.AppContext;

import app.ads.CastClient;
import app.cast.CastManager;
import app.player2.CommonPlayer;
import app.player2.MediaHolder;
import castmedia.MediaClient;

/**
 * A player's link to a cast session: it starts the HTTP server that serves the media to the
 * device, listens on the app's message namespace, has the device load the stream and follows the
 * device's player state. StreamingServer (files, descriptors, torrents) and ConversionSession
 * (transcoded output) provide the server.
 */
public abstract class CastConnector implements MediaClient.Callback, MediaClient.ProgressListener {
    public static final String NAMESPACE = "urn:x-cast:com.rentevan";
    public final CommonPlayer playbackCallback;
    public final CommonPlayer player;
    public final CastManager castManager;
    public final CastManager castSession;
    public MediaClient mediaClient;
    public MediaClient client;
    public String basePath = "";
    /** The address the device reaches this device's server at: its Wi-Fi address, loopback where it has none. */
    public String host = wifiAddress();
    public int port;

    public CastConnector(CommonPlayer player, CastManager castManager) {
        this.playbackCallback = player;
        this.player = player;
        this.castManager = castManager;
        this.castSession = castManager;
    }

    private static String wifiAddress() {
        WifiManager wifi = (WifiManager) AppContext.getContext().getSystemService(Context.WIFI_SERVICE);
        int ip = wifi != null && wifi.getConnectionInfo() != null ? wifi.getConnectionInfo().getIpAddress() : 0;
        return ip == 0 ? "127.0.0.1" : (ip & 255) + "." + (ip >> 8 & 255) + "." + (ip >> 16 & 255) + "." + (ip >>> 24);
    }

    /** Starts the HTTP server and returns the port it listens on. */
    public abstract int startServer();

    public abstract StreamMode getAddressType();

    public abstract String getStreamUrl();

    public void onStopped() {
    }

    public static void addStream(CastConnector server, String uri, File file, MediaHolder media, String fileName, int mask) {
        StreamingServer.addStream$default((StreamingServer) server, uri, file, media, fileName, mask);
    }

    public final void addStream(String uri, File file) {
        addStream(this, uri, file, null, null, 12);
    }

    public final void addStream(String uri, File file, MediaHolder media) {
        addStream(this, uri, file, media, null, 8);
    }

    /** Connects, starts the server off the main thread, then has the device load the stream. */
    public final void start() {
        // A player released meanwhile (the cast failed over to the local player) starts nothing.
        if (player.released) return;
        listen();
        ServeJobKt.serve(this);
    }

    public void connect() {
        listen();
    }

    /** Follows the device's player and the messages on the app's namespace. */
    public final void listen() {
        if (mediaClient != null) {
            return;
        }
        mediaClient = castManager.getRemoteMediaClient();
        client = mediaClient;
        mediaClient.registerCallback(this);
        castManager.castClient.setMessageReceivedCallbacks(NAMESPACE, new CastMessageListener(this));
    }

    public final void disconnect() {
        MediaClient current = mediaClient;
        if (current != null) {
            current.unregisterCallback(this);
            current.removeProgressListener(this);
        }
        CastClient castClient = castManager.castClient;
        castClient.setMessageReceivedCallbacks(NAMESPACE, null);
        mediaClient = null;
        client = null;
        onStopped();
    }

    /** Whether the device plays the media (CommonPlayer reports it as playing). */
    public final boolean hasMedia() {
        return mediaClient != null && mediaClient.isPlaying();
    }

    /**
     * Under its caller's name: whether the device is still loading the media, which CommonPlayer
     * reports as buffering at 0 %.
     */
    public final boolean isPlayingOrPaused() {
        return mediaClient != null && mediaClient.getState() == MediaClient.PLAYER_STATE_BUFFERING;
    }

    public final String getTitle() {
        return player.title;
    }

    /** The device's player state changed: a finished media ends the player, anything else updates it. */
    @Override
    public void onStatusUpdated() {
        MediaClient current = mediaClient;
        boolean finished = current != null && current.hasMediaSession() && current.getState() == MediaClient.PLAYER_STATE_IDLE;
        if (finished) {
            player.saveState();
        }
        player.onEndReached(finished);
    }

    @Override
    public void onProgressUpdated(long progress, long duration) {
        player.saveState();
    }
}
