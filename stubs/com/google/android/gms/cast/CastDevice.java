/* Stand-in for the Cast framework's CastDevice (a device framework): a device's name. */
package com.google.android.gms.cast;

public final class CastDevice {
    public final String friendlyName;

    public CastDevice(String friendlyName) {
        this.friendlyName = friendlyName;
    }

    public String getFriendlyName() {
        return friendlyName;
    }
}
