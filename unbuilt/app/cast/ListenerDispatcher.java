/*
 * Relays device events from a CastManager to every registered listener. Each method iterates over
 * a fresh HashSet copy of owner.listeners, so a listener may add or remove listeners during
 * dispatch without a ConcurrentModificationException. Listeners are called in HashSet iteration
 * order, not in the order they were registered.
 */
package app.cast;

import java.util.HashSet;

public final class ListenerDispatcher {

    public final CastManager owner;

    public ListenerDispatcher(CastManager owner) {
        this.owner = owner;
    }

    public final void onVolumeChanged(int volume) {
        for (ListenerDispatcher listener : new HashSet<>(owner.listeners)) {
            listener.onVolumeChanged(volume);
        }
    }

    public final void onStandbyChanged(int standby) {
        // The owner is updated and notified first, so listeners are called only after both of
        // these steps have run.
        CastManager.setStandby(owner, standby);
        owner.notifyStandby(standby);

        for (ListenerDispatcher listener : new HashSet<>(owner.listeners)) {
            listener.onStandbyChanged(standby);
        }
    }

    public final void onDeviceReady() {
        for (ListenerDispatcher listener : new HashSet<>(owner.listeners)) {
            listener.onDeviceReady();
        }
    }

    public final void onDeviceLost() {
        for (ListenerDispatcher listener : new HashSet<>(owner.listeners)) {
            listener.onDeviceLost();
        }
    }

    public final void onInputStateChanged(int inputState) {
        for (ListenerDispatcher listener : new HashSet<>(owner.listeners)) {
            listener.onInputStateChanged(inputState);
        }
    }

    public final void onSessionClosed() {
        for (ListenerDispatcher listener : new HashSet<>(owner.listeners)) {
            listener.onSessionClosed();
        }
    }
}
