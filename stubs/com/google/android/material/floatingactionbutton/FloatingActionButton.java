/*
 * Stand-in for Material's FloatingActionButton (served as an AAR, but the code calls it under renamed members): a round image button, with the
 * renamed show (f) and hide (d) the app calls.
 */
package com.google.android.material.floatingactionbutton;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context) {
        this(context, null);
    }

    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        TypedColor color = new TypedColor(context);
        circle.setColor(color.accent);
        setBackground(circle);
    }

    /** show(): makes the button visible. */
    public void f(boolean animate) {
        setVisibility(View.VISIBLE);
    }

    /** hide(): removes the button from view. */
    public void d(boolean animate) {
        setVisibility(View.GONE);
    }

    private static final class TypedColor {
        final int accent;

        TypedColor(Context context) {
            android.content.res.TypedArray array = context.obtainStyledAttributes(new int[] {android.R.attr.colorAccent});
            accent = array.getColor(0, 0xFFFFA000);
            array.recycle();
        }
    }
}
