/*
 * Immutable session record built from an ErrorInfo holder whose fields are read as device, config,
 * display id and extras, plus a random unique id. Equality and hashing use device, extras, display
 * id and unique id; config takes no part in either.
 */
package app.ads;

import android.os.Bundle;

import com.google.android.gms.cast.CastDevice;

import api.HasApiOptions;
import common.ParcelReader;
import app.billing2.ErrorInfo;
import app.cast.ListenerDispatcher;

import java.util.Arrays;
import java.util.Set;
import java.util.UUID;

public final class SessionInfo implements HasApiOptions {
    public final CastDevice device;
    public final ListenerDispatcher config;
    public final int displayId;
    public final Bundle extras;
    public final String uniqueId;

    public SessionInfo(ErrorInfo configuration) {
        this.device = (CastDevice) configuration.value;
        this.config = (ListenerDispatcher) configuration.extra;
        this.displayId = configuration.code;
        this.extras = (Bundle) configuration.cause;
        // A fresh UUID per instance means two records built from the same holder still compare
        // unequal.
        this.uniqueId = UUID.randomUUID().toString();
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof SessionInfo)) {
            return false;
        }
        SessionInfo info = (SessionInfo) obj;
        if (ParcelReader.equal(this.device, info.device)) {
            Bundle bundle = this.extras;
            Bundle bundle2 = info.extras;
            // When both extras are non-null, equal size and containsAll together prove identical
            // key sets before values are compared; if either is null, both must be.
            if (bundle != null && bundle2 != null) {
                // Bundles are compared key by key
                if (bundle.size() != bundle2.size()) {
                    return false;
                }
                Set<String> keys = bundle.keySet();
                if (!keys.containsAll(bundle2.keySet())) {
                    return false;
                }
                for (String key : keys) {
                    if (!ParcelReader.equal(bundle.get(key), bundle2.get(key))) {
                        return false;
                    }
                }
            } else if (bundle != bundle2) {
                return false;
            }
            // Display id and unique id are checked last, after device and extras match.
            if (this.displayId == info.displayId && ParcelReader.equal(this.uniqueId, info.uniqueId)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{this.device, this.extras, Integer.valueOf(this.displayId), this.uniqueId});
    }
}
