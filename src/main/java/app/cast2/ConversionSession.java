package app.cast2;

import android.os.ParcelFileDescriptor;

import java.io.IOException;
import java.net.BindException;

import app.cast.CastManager;
import app.player2.VlcPlayer2;

/**
 * The cast connection of a transcoding player: VLC writes the converted stream into descriptor (the
 * write end of a pipe) and the device reads the other end over HTTP, from the start only.
 */
public final class ConversionSession extends CastConnector {
    public ParcelFileDescriptor descriptor;
    public ParcelFileDescriptor readSide;
    public InputStreamServer server;

    public ConversionSession(VlcPlayer2 player, CastManager castManager) {
        super(player, castManager);
        try {
            ParcelFileDescriptor[] pipe = ParcelFileDescriptor.createPipe();
            readSide = pipe[0];
            descriptor = pipe[1];
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /** The transcoding player connects before each stream: the server starts and the device loads it. */
    @Override
    public void connect() {
        if (mediaClient == null) {
            start();
        }
    }

    @Override
    public int startServer() {
        int port = 8090;
        while (true) {
            InputStreamServer candidate = new InputStreamServer(port);
            candidate.stream = new ParcelFileDescriptor.AutoCloseInputStream(readSide);
            try {
                candidate.start();
            } catch (IOException e) {
                // Only a bind failure moves on to the next port.
                if (!(e instanceof BindException)) {
                    throw new IllegalStateException(e);
                }
                port += 1;
                continue;
            }
            server = candidate;
            return port;
        }
    }

    @Override
    public StreamMode getAddressType() {
        return DefaultMode.DEFAULT;
    }

    @Override
    public String getStreamUrl() {
        return "/";
    }

    /** The converted stream ended: closing the write end lets the device read to its end. */
    public void complete() {
        try {
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onStopped() {
        if (server != null) {
            server.stop();
        }
    }
}
