/*
 * Creates backends lazily by name and caches each one, building them from the CastSession's
 * context and time sources. When v yields no factory for a name, null is returned and nothing is
 * cached, so a later call for that name tries again.
 */
package app.transport;

import android.content.Context;

import com.google.android.datatransport.cct.CctBackendFactory;
import com.google.android.gms.internal.measurement.a5_2;

import java.util.HashMap;

public final class BackendRegistry {
    public final a5_2 factories;
    public final CastSession config;
    public final HashMap backends;
    
    public BackendRegistry(final Context context, final CastSession castSession) {
        final a5_2 factories = new a5_2(context, 27);
        this.backends = new HashMap();
        this.factories = factories;
        this.config = castSession;
    }
    
    public final Backend getBackend(final String name) {
        // The lookup, creation and put run under one lock, so concurrent callers for the same name
        // share one backend.
        synchronized (this) {
            if (!this.backends.containsKey(name)) {
                final CctBackendFactory factory = this.factories.v(name);
                if (factory == null) {
                    return null;
                }
                final CastSession config = this.config;
                final Backend backend = factory.create(new BackendContext(config.context, config.timeSource, config.secondaryTimeSource, name));
                this.backends.put(name, backend);
                return backend;
            }
            return (Backend) this.backends.get(name);
        }
    }
}
