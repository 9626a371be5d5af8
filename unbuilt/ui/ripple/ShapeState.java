/*
 * Constant state shared by ShapeDrawable instances, holding the inner shape drawable and the flag
 * that decides whether anything is drawn.
 */
package ui.ripple;

import android.graphics.drawable.Drawable;

import shape.ShapeModelDrawable;

public final class ShapeState extends Drawable.ConstantState {

    public ShapeModelDrawable drawable;

    public boolean stateful;

    public ShapeState() {
    }

    public ShapeState(ShapeState cst) {
        // A copy gets a fresh inner drawable from the source's constant state instead of sharing
        // the source's instance.
        this.drawable = (ShapeModelDrawable) cst.drawable.drawableState.newDrawable();
        this.stateful = cst.stateful;
    }


    @Override
    public final Drawable newDrawable() {
        // Each new drawable receives its own copied state, so drawables made from the same state
        // stay independent.
        return new ShapeDrawable(new ShapeState(this));
    }

    @Override
    public final int getChangingConfigurations() {
        return 0;
    }
}
