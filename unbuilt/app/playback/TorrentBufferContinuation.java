/*
 * Suspension state for TorrentPlaybackService.readStream; the input stream and byte buffer fields
 * keep a read in progress alive across suspensions. On resume it stores the result, sets label's
 * sign bit to mark re-entry, and calls readStream again with null and this continuation.
 */
package app.playback;

import com.rentevan.playback.TorrentPlaybackService;

import java.io.BufferedInputStream;

public final class TorrentBufferContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final TorrentPlaybackService owner;

    public TorrentPlaybackService service;

    public BufferedInputStream inputStream;

    public byte[] buffer;

    public TorrentBufferContinuation(TorrentPlaybackService torrentPlaybackService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = torrentPlaybackService;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        int defaultFlags = TorrentPlaybackService.DEFAULT_FLAGS;
        return this.owner.readStream(null, this);
    }
}
