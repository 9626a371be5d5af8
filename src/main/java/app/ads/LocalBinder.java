/*
 * Binder carrying a RemoteDisplayService reference, which a bound connection casts to and reads to
 * reach the service.
 */
package app.ads;

import android.os.Binder;

public final class LocalBinder extends Binder {
    public final RemoteDisplayService service;

    public LocalBinder(RemoteDisplayService remoteDisplayService) {
        this.service = remoteDisplayService;
    }
}
