package app.source;

import com.rentevan.player.media.BlockSet;
import com.rentevan.player.media.OpenedCallbackMedia;
import com.rentevan.playback.TorrentPlaybackService;

/**
 * A torrent file being downloaded, played through callback media that waits for the blocks it
 * reads. The player's source is opened at once; a probe opens its own copy.
 */
public final class BlockMediaSource extends proxy.MediaSource {
    public final String path;
    public final long size;
    public final BlockSet blockSet;
    public final TorrentPlaybackService service;
    public OpenedCallbackMedia openedMedia;

    public BlockMediaSource(String path, long size, BlockSet blockSet, TorrentPlaybackService service, boolean starting) {
        this.path = path;
        this.size = size;
        this.blockSet = blockSet;
        this.service = service;
        if (starting) {
            open();
        }
    }

    public void open() {
        if (openedMedia == null) {
            openedMedia = new OpenedCallbackMedia(path, size, blockSet, service);
        }
    }

    /** The player let go of the media: wake its readers and free it. */
    public void onPlayerReleased() {
        OpenedCallbackMedia media = openedMedia;
        if (media == null) {
            return;
        }
        media.lock.lock();
        try {
            media.released = true;
            media.dataAvailable.signalAll();
        } finally {
            media.lock.unlock();
        }
        media.release(() -> kotlin.Unit.INSTANCE);
        openedMedia = null;
    }
}
