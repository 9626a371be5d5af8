/*
 * Maps an animation fraction onto a table of evenly spaced sample values and interpolates between
 * the two neighbouring samples.
 */
package j1;

import android.view.animation.Interpolator;

import coroutines.n1_2;

public abstract class d_2 implements Interpolator
{
    public final float[] a;
    public final float b;

    public d_2(float[] values) {
        this.a = values;
        // Spacing between samples in fraction units; for 5 values it is 1/4 = 0.25. The table
        // needs at least two values.
        this.b = 1.0f / (float)(-1 + values.length);
    }

    @Override
    public final float getInterpolation(float fraction) {
        if (fraction >= 1.0f) {
            return 1.0f;
        }
        if (fraction <= 0.0f) {
            return 0.0f;
        }
        float[] values = this.a;
        float step = this.b;
        // For 5 values and fraction 0.6, (int)(4 × 0.6) = 2 picks samples 2 and 3, and the local
        // fraction is (0.6 − 0.5) / 0.25 = 0.4. The cap at length − 2 keeps min + 1 inside the
        // table.
        int min = Math.min((int)((float)(-1 + values.length) * fraction), -2 + values.length);
        float start = values[min];
        return n1_2.e(values[min + 1], start, (fraction - (float)min * step) / step, start);
    }
}
