package app.playback;

/**
 * Coroutine whose only work is the same player (re)creation the cast-started handler makes
 * directly. It runs that call when the coroutine is started.
 */
public final class ServiceResetJob extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final BasePlaybackService service;

    public ServiceResetJob(BasePlaybackService basePlaybackService, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.service = basePlaybackService;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ServiceResetJob(this.service, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServiceResetJob) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        this.service.recreatePlayer(null, false);
        return kotlin.Unit.INSTANCE;
    }
}
