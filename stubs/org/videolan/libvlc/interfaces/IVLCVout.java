/* Stand-in for LibVLC's video output (see LibVLC): which views the video would be drawn on. */
package org.videolan.libvlc.interfaces;

public interface IVLCVout {
    boolean areViewsAttached();

    void detachViews();

    void setWindowSize(int width, int height);
}
