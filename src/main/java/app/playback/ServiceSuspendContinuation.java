/*
 * Suspension state for BasePlaybackService.setMediaSource, keeping the result, label, player,
 * media source and url across suspensions. On resume, label gets its sign bit set to mark
 * re-entry, and setMediaSource is called again with null and this continuation.
 */
package app.playback;

import app.player2.BasePlayer;

import proxy.MediaSource;

public final class ServiceSuspendContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final BasePlaybackService owner;

    public BasePlayer controller;

    public MediaSource playbackStream;

    public String url;

    public ServiceSuspendContinuation(BasePlaybackService basePlaybackService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = basePlaybackService;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return this.owner.setMediaSource(null, this);
    }
}
