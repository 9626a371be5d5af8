/*
 * Suspension state for TorrentPlaybackService.loadTorrent, holding the info hash and service
 * between suspensions. On resume it records the result, sets label's sign bit so loadTorrent knows
 * it is resuming, and calls loadTorrent with the owner, null and itself.
 */
package app.playback;

import com.rentevan.playback.TorrentPlaybackService;

public final class TorrentResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final TorrentPlaybackService owner;

    public TorrentPlaybackService service;

    public String infoHash;

    public TorrentResumeContinuation(TorrentPlaybackService torrentPlaybackService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = torrentPlaybackService;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return TorrentPlaybackService.loadTorrent(this.owner, null, this);
    }
}
