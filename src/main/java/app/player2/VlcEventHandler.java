/*
 * Probes a BlockMediaSource with a LibVLC MediaPlayer that uses a dummy audio output, to learn the
 * media's length. The constructor opens the source, wraps the opened media and builds a player
 * that reports its events here. onEvent derives lengthMs from player events. When the length
 * becomes positive, it calls startFinalizer and notifies the callback service. startFinalizer
 * pauses the player and starts one background thread, and once that thread exists every later
 * event is ignored.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.playback.TorrentPlaybackService;
import com.rentevan.player.media.OpenedCallbackMedia;
import com.rentevan.vlc.CBMedia;

import app.ui.ActionRunnable;

import app.source.BlockMediaSource;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;

import vlcsetup.LibVlcProvider;

public final class VlcEventHandler implements MediaPlayer.EventListener {
    public final BlockMediaSource owner;
    public TorrentPlaybackService callback;
    public MediaPlayer player;
    public CBMedia cbMedia;
    public Thread infoThread;
    /**
     * Starts at -1. A positive value means the length is known well enough to finalize.
     */
    public long lengthMs;

    public VlcEventHandler(BlockMediaSource blockSrc) {
        owner = blockSrc;
        lengthMs = -1L;

        LibVlcProvider instance = LibVlcProvider.INSTANCE;
        LibVLC libVLC = instance.getLibVlc();

        blockSrc.open();

        OpenedCallbackMedia openedMedia = blockSrc.openedMedia;
        // open() must leave openedMedia set; otherwise construction fails with
        // IllegalStateException.
        if (openedMedia == null) throw new IllegalStateException("media is not opened");

        cbMedia = new CBMedia(instance.getLibVlc(), openedMedia);

        MediaPlayer player = new MediaPlayer(libVLC);
        player.setVideoTrackEnabled(true);
        player.setEventListener(this);
        player.setAudioOutput("dummy");
        player.setMedia(cbMedia);
        this.player = player;
    }

    public final void startFinalizer() {
        // Once infoThread is set, later calls return at once, so the player is paused and the
        // thread started only once.
        if (infoThread != null) return;
        if (player != null) player.pause();
        Thread info = new Thread(
                new ActionRunnable(11, this)
        );
        info.setName("MediaInfoFinalizer");
        info.start();
        infoThread = info;
    }

    @Override
    public final void onEvent(AbstractVLCEvent evt) {
        MediaPlayer.Event event = (MediaPlayer.Event) evt;
        Intrinsics.checkNotNullParameter(event, "event");
        if (infoThread != null) return;

        if (player != null && event.type == 260) {
            // For this event type the length comes straight from the player. A value that is not
            // positive leaves the handler waiting for later events.
            lengthMs = player != null ? player.getLength() : 0L;
            if (player != null) player.getRate();
            if (lengthMs > 0) startFinalizer();
            if (lengthMs <= 0) return;
            TorrentPlaybackService sink = callback;
            if (sink == null) return;
            ((TorrentPlaybackService) sink).notifyMediaInfo();
        } else if (player != null && event.type == 268 || player != null && event.type == 267) {
            // These two event types probe the length only while it is still unknown. If a positive
            // length is already stored, they just trigger the finalizer.
            if (lengthMs <= 0) {
                if (player == null) return;
                // Past five seconds of playback without a known length, assume 30 minutes
                if (player.getTime() > 5000L) {
                    lengthMs = 1800000L;
                } else {
                    lengthMs = player != null ? player.getLength() : 0L;
                    if (player != null) player.getRate();
                }
                if (lengthMs > 0) {
                    TorrentPlaybackService sink = callback;
                    if (sink != null) ((TorrentPlaybackService) sink).notifyMediaInfo();
                }
            }
            if (lengthMs > 0) startFinalizer();
        } else if (player != null && event.type == 266) {
            startFinalizer();
            // This event type sets the 30-minute fallback without asking the player for its
            // length.
            lengthMs = 1800000L;
            TorrentPlaybackService sink = callback;
            if (sink == null) return;
            ((TorrentPlaybackService) sink).notifyMediaInfo();
        }
    }
}
