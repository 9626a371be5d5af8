package app.playback;

import android.os.Binder;

import java.lang.ref.WeakReference;

public final class ServiceBinder extends Binder {

    public final WeakReference<BasePlaybackService> serviceRef;

    /**
     * The service is held only weakly, so the binder never keeps it reachable.
     */
    public ServiceBinder(BasePlaybackService service) {
        super();
        x7.c_2.f("service", service);
        this.serviceRef = new WeakReference<>(service);
    }
}
