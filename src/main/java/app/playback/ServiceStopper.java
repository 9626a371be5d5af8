/*
 * Shuts the playback service down. If it is in the foreground, it clears the foreground flag and
 * notification fields, empties the command queue's handler, and removes the notification with
 * stopForeground(true); stopSelf is then called either way.
 */
package app.playback;

import android.os.Handler;

public final class ServiceStopper extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {

    public final BasePlaybackService service;

    public ServiceStopper(BasePlaybackService service, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation) {
        return new ServiceStopper(this.service, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((ServiceStopper) create((kotlinx.coroutines.CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        BasePlaybackService playbackService = this.service;
        if (playbackService.foreground) {
            playbackService.foreground = false;
            playbackService.notification = null;
            playbackService.notificationBuilder = null;
            ((Handler) playbackService.commandQueue.payload).removeCallbacksAndMessages(null);
            playbackService.stopForeground(true);
        }
        playbackService.stopSelf();
        return kotlin.Unit.INSTANCE;
    }
}
