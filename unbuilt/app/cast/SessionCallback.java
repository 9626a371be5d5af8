/*
 * Callback set for session events. Each method receives the SessionInfo it concerns together with
 * the new value, such as standby, status, volume, name, mute state, input state or active input
 * id.
 */
package app.cast;

public interface SessionCallback {

    void onStandbyChanged(SessionInfo info, int standby);

    void onDeviceReady(SessionInfo info);

    void onStatusChanged(SessionInfo info, String status);

    void onVolumeChanged(SessionInfo info, int volume);

    void onNameChanged(SessionInfo info, String name);

    void onDeviceLost(SessionInfo info);

    void onMuteChanged(SessionInfo info, boolean mute);

    void onInputStateChanged(SessionInfo info, int inputState);

    void onActiveInputChanged(SessionInfo info, int inputId);
}
