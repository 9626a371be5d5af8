/*
 * Animation with no frames of its own that builds every frame from one fixed value and the current
 * progress. getFrame ignores both arguments and delegates to buildFrame. The scale is fixed at 1,
 * and stop reaches the parent only when a builder is set.
 */
package app.anim;

import android.support.v4.media.session.u_2;

import java.util.Collections;

import frames.AddonClickHandler;

public final class StaticFrameAnimation extends FrameAnimation {
    public final Object value;

    public StaticFrameAnimation(u_2 builder, Object value) {
        super(Collections.emptyList());
        setBuilder(builder);
        this.value = value;
    }

    @Override
    public final Object buildFrame() {
        u_2 builder = this.builder;
        Object value = this.value;
        float f = progress;
        // Passes zero twice, the stored value twice and the current progress three times.
        return builder.A(0.0F, 0.0F, value, value, f, f, f);
    }

    @Override
    public final Object getFrame(AddonClickHandler handler, float partialTicks) {
        return buildFrame();
    }

    @Override
    public final void stop() {
        if (this.builder != null) {
            super.stop();
        }
    }

    @Override
    public final void setProgress(float progress) {
        this.progress = progress;
    }

    @Override
    public final float getScale() {
        return 1.0F;
    }
}
