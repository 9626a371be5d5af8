package app.playback;

import android.os.Handler;

public final class ServiceStopper extends ua.i_2 implements za.p_2 {

    public final BasePlaybackService service;

    public ServiceStopper(BasePlaybackService service, sa.e_2 continuation) {
        super(2, continuation);
        this.service = service;
    }

    @Override
    public final sa.e_2 c(Object value, sa.e_2 continuation) {
        return new ServiceStopper(this.service, continuation);
    }

    @Override
    public final Object g(Object scope, Object completion) {
        return ((ServiceStopper) c((ib.x_2) scope, (sa.e_2) completion)).k(qa.t_2.a);
    }

    @Override
    public final Object k(Object value) {
        r4.a_2.O(value);
        BasePlaybackService playbackService = this.service;
        // The foreground teardown runs only while in the foreground. Notification references and
        // all pending updater callbacks are cleared before stopForeground(true) removes the
        // notification.
        if (playbackService.foreground) {
            playbackService.foreground = false;
            playbackService.notification = null;
            playbackService.notificationBuilder = null;
            ((Handler) playbackService.notificationUpdater.handler).removeCallbacksAndMessages(null);
            playbackService.stopForeground(true);
        }
        // stopSelf runs whether or not the service was in the foreground.
        playbackService.stopSelf();
        return qa.t_2.a;
    }
}
