/*
 * Animates a view's layout height between zero and a fixed pixel height: it collapses when mode is
 * 0 and expands for any other mode. Each frame writes the new height into the view's layout params
 * and requests a new layout.
 */
package addons;

import kotlin.jvm.internal.Intrinsics;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.Transformation;

public final class HeightAnimation extends Animation {
    public final View view;
    public final int targetHeight;
    public final int mode;

    public HeightAnimation(View view, int i, int mode) {
        this.mode = mode;
        this.view = view;
        this.targetHeight = i;
    }

    /**
     * f is the interpolated progress from 0 to 1. In a collapse, a target of 200 at f 0.25 gives
     * 200 − 50 = 150; at exactly 1 the view is set to GONE instead, and its last height is left in
     * place. An expand ends at -2 (WRAP_CONTENT), so the view can later resize to its content.
     */
    @Override
    public final void applyTransformation(float f, Transformation transformation) {
        int kind = this.mode;
        int height = this.targetHeight;
        View view = this.view;
        switch (kind) {
            case 0:
                Intrinsics.checkNotNullParameter(transformation, "t");
                if (f == 1.0f) {
                    view.setVisibility(View.GONE);
                    return;
                } else {
                    view.getLayoutParams().height = height - ((int) (height * f));
                    view.requestLayout();
                    return;
                }
            default:
                Intrinsics.checkNotNullParameter(transformation, "t");
                view.getLayoutParams().height = f == 1.0f ? -2 : (int) (height * f);
                view.requestLayout();
                return;
        }
    }

    /**
     * Returning true tells the animation framework that the view's bounds move, since its height
     * changes on every frame.
     */
    @Override
    public final boolean willChangeBounds() {
        return true;
    }
}
