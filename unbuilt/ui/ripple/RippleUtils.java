/*
 * Builds a ripple drawable whose mask is a white oval inset by the same amount on all four sides.
 * The ripple colour comes from the theme's colorControlHighlight attribute, read through a helper,
 * and falls back to transparent when that attribute cannot be found.
 */
package ui.ripple;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.InsetDrawable;
import android.graphics.drawable.RippleDrawable;
import android.util.TypedValue;

import com.rentevan.R;
import com.google.android.gms.internal.play_billing.t5_2;

import color.ColorResources;

public abstract class RippleUtils {

    public static Drawable createRipple(Context context, int inset) {
        return buildRipple(context, inset);
    }


    private static Drawable buildRipple(Context context, int inset) {
        GradientDrawable mask = new GradientDrawable();

        // Only the mask's coverage matters for a ripple, and opaque white makes the whole oval
        // count.
        mask.setColor(Color.WHITE);

        mask.setShape(GradientDrawable.OVAL);
        // With an inset of 4 on 48x48 bounds, for example, the oval occupies the central 40x40
        // area.
        InsetDrawable insetMask = new InsetDrawable(mask, inset, inset, inset, inset);
        ColorStateList fallback = ColorStateList.valueOf(Color.TRANSPARENT);
        ColorStateList highlight = null;
        TypedValue value = t5_2.A(context, R.attr.colorControlHighlight);
        if (value != null) {
            int resourceId = value.resourceId;
            // A non-zero resource id means the attribute refers to a colour resource, which may be
            // a state list, so it is resolved through ColorResources. A zero id means the colour
            // is held inline in data.
            if (resourceId != 0) {
                highlight = ColorResources.getColorStateList(context, resourceId);
            } else {
                highlight = ColorStateList.valueOf(value.data);
            }
        }

        ColorStateList rippleColor = highlight != null ? highlight : fallback;
        // With null content the ripple is drawn only inside the inset oval mask.
        return new RippleDrawable(rippleColor, null, insetMask);
    }
}
