/*
 * Suspension state for BasePlaybackService.restoreState, keeping the result, label and a service
 * reference between suspensions. On resume it sets label's sign bit to mark re-entry and calls
 * restoreState again with the owner and itself.
 */
package app.playback;

public final class ServiceResumeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {

    public Object result;

    public int label;

    public final BasePlaybackService owner;

    public BasePlaybackService service;

    public ServiceResumeContinuation(BasePlaybackService basePlaybackService, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.owner = basePlaybackService;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        this.result = value;
        this.label |= Integer.MIN_VALUE;
        return BasePlaybackService.restoreState(this.owner, this);
    }
}
