package app.playback;

import com.rentevan.playback.TorrentPlaybackService;

/**
 * Frame of a suspended loadTorrent. The service and infoHash fields are kept across suspension.
 */
public final class TorrentResumeContinuation extends ua.c_2 {

    public Object result;

    public int label;

    public final TorrentPlaybackService owner;

    public TorrentPlaybackService service;

    public String infoHash;

    public TorrentResumeContinuation(TorrentPlaybackService torrentPlaybackService, sa.e_2 continuation) {
        super(continuation);
        this.owner = torrentPlaybackService;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        // The sign bit marks a resumption, so the null argument below stands aside for the saved
        // frame.
        this.label |= Integer.MIN_VALUE;
        return TorrentPlaybackService.loadTorrent(this.owner, null, this);
    }
}
