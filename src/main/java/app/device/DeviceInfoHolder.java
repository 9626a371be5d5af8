package app.device;

import version.VersionInfo;

public final class DeviceInfoHolder {
    /**
     * The singleton instance of DeviceInfoHolder class.
     */
    public static final DeviceInfoHolder INSTANCE = new DeviceInfoHolder();

    /**
     * Delegates to VersionInfo on every call; nothing is cached here.
     */
    public final int getVersionCode() {
        return VersionInfo.getVersionCode();
    }
}
