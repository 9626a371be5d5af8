/*
 * Gesture listener base that locks onContextClick and onDoubleTapEvent to the default handling, so
 * subclasses cannot override them.
 */
package app.fileload;

import android.view.GestureDetector;
import android.view.MotionEvent;

public abstract class TapGestureListener extends GestureDetector.SimpleOnGestureListener {
    @Override
    public final boolean onContextClick(MotionEvent motionEvent) {
        return super.onContextClick(motionEvent);
    }

    @Override
    public final boolean onDoubleTapEvent(MotionEvent motionEvent) {
        return super.onDoubleTapEvent(motionEvent);
    }
}
