/*
 * Wraps a ShapeModelDrawable in a ShapeState and forwards shape, tint, alpha, colour filter and
 * opacity to it. Bounds and state changes are also passed down to the inner drawable. The stateful
 * flag in the state decides whether draw paints anything: it starts false and is recomputed
 * through StateUtils.isStateful on every state change. mutate swaps in a copied ShapeState, so
 * later changes stop affecting other drawables that share the original state.
 */
package ui.ripple;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import shape.ShapeAware;
import shape.ShapeModel;
import shape.ShapeModelDrawable;
import tint.Tintable;

public final class ShapeDrawable extends Drawable implements ShapeAware, Tintable {

    /**
     * Shared with any drawable created from getConstantState until mutate replaces it with a copy.
     */
    public ShapeState state;

    public ShapeDrawable(ShapeState cst) {
        this.state = cst;
    }

    /**
     * The created state starts with stateful set to false, so nothing is drawn until a state
     * change sets it to true.
     */
    public ShapeDrawable(ShapeModel model) {
        this(createState(model));
    }

    @Override
    public final void setShapeAppearanceModel(ShapeModel model) {
        this.state.drawable.setShapeAppearanceModel(model);
    }

    @Override
    public final void setTintList(ColorStateList tintList) {
        this.state.drawable.setTintList(tintList);
    }

    @Override
    public final void setTint(int tintColor) {
        this.state.drawable.setTint(tintColor);
    }

    @Override
    public final void setTintMode(PorterDuff.Mode mode) {
        this.state.drawable.setTintMode(mode);
    }

    @Override
    public final void setAlpha(int alpha) {
        this.state.drawable.setAlpha(alpha);
    }

    @Override
    public final void setColorFilter(ColorFilter colorFilter) {
        this.state.drawable.setColorFilter(colorFilter);
    }

    @Override
    public final int getOpacity() {
        return this.state.drawable.getOpacity();
    }


    private static ShapeState createState(ShapeModel model) {
        ShapeModelDrawable shapeDrawable = new ShapeModelDrawable(model);
        ShapeState state = new ShapeState();
        state.drawable = shapeDrawable;
        state.stateful = false;
        return state;
    }

    @Override
    public final void draw(Canvas canvas) {

        // Drawing is skipped while the flag is false, for example before the first onStateChange
        // or after a state set for which StateUtils returns false.
        if (this.state.stateful) {
            this.state.drawable.draw(canvas);
        }
    }

    @Override
    public final ConstantState getConstantState() {
        return this.state;
    }


    @Override
    public final boolean isStateful() {
        // Returning true makes the framework deliver state changes, and those changes are the only
        // thing that updates the stateful flag.
        return true;
    }

    @Override
    public final Drawable mutate() {
        // The copy gets a new inner drawable built from the old inner drawable's constant state.
        this.state = new ShapeState(this.state);
        return this;
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        this.state.drawable.setBounds(rect);
    }

    @Override
    public final boolean onStateChange(int[] states) {
        // The result is true if the base class, the inner drawable or the flag changed. For
        // example, if the inner state stays the same but the flag flips from false to true, the
        // method returns true so the drawable is redrawn.
        boolean changed = super.onStateChange(states);
        if (this.state.drawable.setState(states)) {
            changed = true;
        }

        boolean stateful = StateUtils.isStateful(states);
        if (this.state.stateful != stateful) {
            this.state.stateful = stateful;
            changed = true;
        }

        return changed;
    }
}
