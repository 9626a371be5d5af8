/*
 * Binder handed to clients that reaches the playback service only through a weak reference, so a
 * bound client alone does not keep the service reachable.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;
import android.os.Binder;

import java.lang.ref.WeakReference;

public final class ServiceBinder extends Binder {

    public final WeakReference<BasePlaybackService> serviceRef;

    public ServiceBinder(BasePlaybackService service) {
        super();
        Intrinsics.checkNotNullParameter(service, "service");
        this.serviceRef = new WeakReference<>(service);
    }
}
