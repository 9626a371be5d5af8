/* Stand-in for LibVLC's event base (see LibVLC): an event type and its one numeric argument. */
package org.videolan.libvlc.interfaces;

public class AbstractVLCEvent {
    public final int type;
    protected final long arg1;
    protected final float argf1;

    protected AbstractVLCEvent(int type, long arg1, float argf1) {
        this.type = type;
        this.arg1 = arg1;
        this.argf1 = argf1;
    }

    public interface Listener<T extends AbstractVLCEvent> {
        void onEvent(T event);
    }
}
