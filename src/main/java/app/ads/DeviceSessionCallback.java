/*
 * Receives the device, application id and session id when a session starts.
 */
package app.ads;

import com.google.android.gms.cast.CastDevice;

public interface DeviceSessionCallback {
    void onSessionStarted(CastDevice castDevice, String applicationId, String sessionId);
}
