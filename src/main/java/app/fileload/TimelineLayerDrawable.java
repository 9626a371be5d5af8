/*
 * LayerDrawable built from the given layers that also carries a public TimelineDrawable field,
 * which this class never assigns.
 */
package app.fileload;

import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

public final class TimelineLayerDrawable extends LayerDrawable {
    public TimelineDrawable timelineDrawable;

    public TimelineLayerDrawable(Drawable[] drawables) {
        super(drawables);
    }

}
