/*
 * Shows a seek bar vertically by letting the base horizontal bar measure, size and draw itself in
 * a frame turned a quarter turn, with width and height swapped at each step. Touches are mapped
 * from the Y position back to progress. setProgress re-runs the base size handling after each
 * change, so the thumb is laid out again in the rotated frame.
 */
package com.rentevan.gui.utils;

import kotlin.jvm.internal.Intrinsics;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import widget.SeekBarBase;

public final class VerticalSeekBar extends SeekBarBase {
    public VerticalSeekBar(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Intrinsics.checkNotNullParameter(context, "context");
    }

    // Rotates the canvas so the horizontal bar is drawn vertically.
    @Override // widget.SeekBarBase, android.widget.AbsSeekBar, android.widget.ProgressBar, android.view.View
    public final void onDraw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "c");
        // Turning by -90 degrees makes the bar's x axis point up the screen; shifting by -height
        // then brings the turned drawing back inside the view, so the start of the bar sits at the
        // bottom.
        canvas.rotate(-90.0f);
        canvas.translate(-getHeight(), 0.0f);
        super.onDraw(canvas);
    }

    // Measures with swapped dimensions to match the rotation.
    @Override // android.view.View
    public final synchronized void onMeasure(int i, int i2) {
        // The base class measures with the width and height specs exchanged, and the result is
        // swapped back, so the view gets the bar's thickness as its width.
        super.onMeasure(i2, i);
        setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final void onSizeChanged(int i, int i2, int i3, int i4) {
        // New and old sizes are both swapped so the base class sees the same rotated frame that
        // onDraw and onMeasure use.
        super.onSizeChanged(i2, i, i4, i3);
    }

    @Override // android.widget.ProgressBar, android.view.View
    public final boolean onTouchEvent(MotionEvent motionEvent) {
        Intrinsics.checkNotNullParameter(motionEvent, "event");
        if (!isEnabled()) {
            return false;
        }
        int action = motionEvent.getAction();
        // Codes 0, 1 and 2 are ACTION_DOWN, ACTION_UP and ACTION_MOVE; other actions are consumed
        // without changing progress. For example, with max 100, height 200 and Y at 50, progress
        // becomes 100 - 25 = 75.
        if (action != 0 && action != 1 && action != 2) {
            return true;
        }
        // The top of the view is the maximum value.
        setProgress(getMax() - ((int) ((getMax() * motionEvent.getY()) / getHeight())));
        return true;
    }

    @Override // android.widget.ProgressBar
    public void setProgress(int i) {
        synchronized (this) {
            super.setProgress(i);
            int width = getWidth();
            // Passing the current size, swapped, with zero old sizes makes the base class place
            // the thumb again for the new progress.
            super.onSizeChanged(getHeight(), width, 0, 0);
        }
    }

    @Override // android.widget.ProgressBar
    public void setThumb(Drawable drawable) {
        super.setThumb(drawable);
        if (drawable == null) {
            return;
        }
        // With this view as the callback, the thumb can ask this view to redraw; offset zero and
        // padding of half the thumb's intrinsic height on the left and right leave room for the
        // thumb at each end, keeping top and bottom padding.
        drawable.setCallback(this);
        setThumbOffset(0);
        setPadding(drawable.getIntrinsicHeight() / 2, getPaddingTop(), drawable.getIntrinsicHeight() / 2, getPaddingBottom());
    }
}
