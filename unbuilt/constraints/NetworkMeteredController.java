/*
 * Covers work specs whose required network type is METERED, and judges the tracked network state
 * by its a and c flags with a rule that depends on the API level.
 */
package constraints;

import android.os.Build;

import b3.j_2;

import s2.o_2;
import s2.p_2;

public final class NetworkMeteredController extends ConstraintController {
    /**
     * Log tag built once by o_2.g from the controller's name.
     */
    public static final String tag;

    static {
        String tagWithPrefix = o_2.g("NetworkMeteredCtrlr");
        tag = tagWithPrefix;
    }

    public NetworkMeteredController(z2.d_2 constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean appliesTo(j_2 workSpec) {
        return workSpec.j.a == p_2.METERED;
    }

    /**
     * Below API 26 the method logs a fallback message, and only the a flag counts, giving !a. From
     * API 26 on, the result is true when a or c is false; a true and c false gives true, and only
     * both true gives false.
     */
    @Override
    public final boolean isConstraintMet(Object obj) {
        boolean result;
        x2.a_2 value = (x2.a_2) obj;
        if (Build.VERSION.SDK_INT < 26) {
            o_2.d().b(tag, "Metered network constraint is not supported before API 26, only checking for connected state.", new Throwable[0]);
            return !value.a;
        }
        if (!value.a || !value.c) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
