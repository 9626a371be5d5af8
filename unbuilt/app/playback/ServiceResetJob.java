package app.playback;

/**
 * Coroutine whose only work is the same refreshStatus call the cast-started handler makes
 * directly. It runs that call when the coroutine is started.
 */
public final class ServiceResetJob extends ua.i_2 implements za.p_2 {

    public final BasePlaybackService service;

    public ServiceResetJob(BasePlaybackService basePlaybackService, sa.e_2 continuation) {
        super(2, continuation);
        this.service = basePlaybackService;
    }

    @Override
    public final sa.e_2 c(Object value, sa.e_2 continuation) {
        return new ServiceResetJob(this.service, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((ServiceResetJob) c((ib.x_2) scope, (sa.e_2) completion)).k(qa.t_2.a);
    }

    @Override
    public final Object k(Object value) {
        r4.a_2.O(value);
        BasePlaybackService.refreshStatus$default(this.service, false, 3);
        return qa.t_2.a;
    }
}
