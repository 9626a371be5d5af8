package vlcsetup;

import org.videolan.libvlc.LibVLC;

import java.util.ArrayList;

import app.core.AppContext;

/** The one LibVLC instance of the app, made on first use. */
public final class LibVlcProvider {
    public static final LibVlcProvider INSTANCE = new LibVlcProvider();
    private LibVLC libVlc;

    public synchronized LibVLC getLibVlc() {
        if (libVlc == null) {
            libVlc = new LibVLC(AppContext.getContext(), new ArrayList<>());
        }
        return libVlc;
    }
}
