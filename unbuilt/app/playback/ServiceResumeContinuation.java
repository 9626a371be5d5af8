package app.playback;

public final class ServiceResumeContinuation extends ua.c_2 {

    public Object result;

    public int label;

    public final BasePlaybackService owner;

    public BasePlaybackService service;

    public ServiceResumeContinuation(BasePlaybackService basePlaybackService, sa.e_2 continuation) {
        super(continuation);
        this.owner = basePlaybackService;
    }

    @Override
    public final Object k(Object value) {
        this.result = value;
        // Setting the sign bit marks this call as a resumption of a suspended restoreState, so the
        // call resumes from this frame.
        this.label |= Integer.MIN_VALUE;
        return BasePlaybackService.restoreState(this.owner, this);
    }
}
