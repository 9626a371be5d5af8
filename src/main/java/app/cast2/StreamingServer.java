/*
 * Serves local files to a Cast receiver by keeping a URI-to-StreamerFile map that a FileServer
 * reads. addStream$default registers a file under a URI, closing any file it replaces, and reports
 * a file that cannot be opened to the playback service. startServer binds a FileServer to the
 * first free port. onStopped stops that server, then closes and clears every registered file. The
 * stream mode starts as DefaultMode and the stream URL as an empty string.
 */
package app.cast2;

import kotlin.jvm.internal.Intrinsics;
import app.cast.CastManager;

import app.playback.BasePlaybackService;

import app.player2.BasePlayer;
import app.player2.CommonPlayer;
import app.player2.MediaHolder;
import app.player2.PlaybackListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.BindException;
import java.util.Collection;
import java.util.LinkedHashMap;


public final class StreamingServer extends CastConnector
{
    /**
     * Shared by reference with every FileServer built here, so streams added after startServer are
     * served at once.
     */
    public final LinkedHashMap streams;
    public FileServer server;
    public StreamMode mode;
    public String streamUrl;

    public StreamingServer(CommonPlayer playbackCallback, CastManager castManager) {
        super(playbackCallback, castManager);
        this.streams = new LinkedHashMap();
        this.mode = DefaultMode.DEFAULT;
        this.streamUrl = "";
    }

    /**
     * Bits of n select defaults: 0x4 replaces media with null and 0x8 replaces fileName with null.
     * For example, n = 12 clears both.
     */
    public static void addStream$default(StreamingServer streamingServer, String uri, File file, MediaHolder media, String fileName, final int n) {
        if ((n & 0x4) != 0x0) {
            media = null;
        }
        if ((n & 0x8) != 0x0) {
            fileName = null;
        }
        streamingServer.getClass();
        Intrinsics.checkNotNullParameter(uri, "uri");
        Intrinsics.checkNotNullParameter(file, "file");
        try {
            // put returns the entry the URI held before. Its channel and stream are closed so the
            // replaced file is not left open.
            final StreamerFile previous = (StreamerFile)streamingServer.streams.put(uri, new StreamerFile(uri, new FileInputStream(file), media, fileName));
            if (previous != null) {
                try {
                    // The channel is closed before the stream. An IOException is only printed, and
                    // the new entry stays registered.
                    previous.getChannel().close();
                    previous.stream.close();
                }
                catch (IOException ioEx) {
                    ioEx.printStackTrace();
                }
            }
            return;
        }
        catch (FileNotFoundException ex) {
            ex.printStackTrace();
            // When the file cannot be opened, nothing is added to the map. If a player with
            // listeners is attached, the playback service is asked to show a cast error.
            final BasePlayer playbackCallback = streamingServer.playbackCallback;
            if (playbackCallback != null) {
                final PlaybackListener callbacks = playbackCallback.callbacks;
                if (callbacks != null) {
                    ((BasePlaybackService)callbacks).showCastError();
                }
            }
        }
    }

    @Override
    public final void onStopped() {
        final FileServer server = this.server;
        // The server is stopped only while it runs.
        if (server != null && server.isAlive()) {
            server.stop();
        }
        final LinkedHashMap streams = this.streams;
        for (final StreamerFile streamerFile : (Collection<StreamerFile>)streams.values()) {
            streamerFile.getClass();
            try {
                streamerFile.getChannel().close();
                streamerFile.stream.close();
            }
            catch (IOException ex) {
                ex.printStackTrace();
            }
        }
        // Because the map is cleared after closing, a later request for any old URI gets 404.
        streams.clear();
    }

    @Override
    public final StreamMode getAddressType() {
        return this.mode;
    }

    @Override
    public final String getStreamUrl() {
        return this.streamUrl;
    }

    // Starts the file server on the first free port from 8080 upwards.
    @Override
    public final int startServer() {
        final LinkedHashMap streams = this.streams;
        int port = 8080;
        // For example, if ports 8080 and 8081 are taken, the attempts go 8080, then 8081, and 8082
        // is returned.
        FileServer fileServer = new FileServer(streams, port);
        while (true) {
            try {
                fileServer.start();
            }
            catch (Exception ex) {
                if (!(ex instanceof BindException)) {
                    // Any start failure other than a bind conflict ends the search with an
                    // IllegalStateException.
                    throw new IllegalStateException(ex);
                }
                port += 1;
                // A fresh FileServer is made for each new attempt, on the next port.
                fileServer = new FileServer(streams, port);
                continue;
            }
            // Only the server that actually started is kept, so onStopped stops that one.
            this.server = fileServer;
            return port;
        }
    }
}
