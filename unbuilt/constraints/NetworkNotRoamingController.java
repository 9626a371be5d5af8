/*
 * Covers work specs whose required network type is NOT_ROAMING, and judges the tracked network
 * state by its a and d flags with a rule that depends on the API level.
 */
package constraints;

import android.os.Build;

import b3.j_2;

import s2.o_2;
import s2.p_2;

public final class NetworkNotRoamingController extends ConstraintController {
    /**
     * Log tag built once by o_2.g from the controller's name.
     */
    public static final String tag;

    static {
        String tagWithPrefix = o_2.g("NetworkNotRoamingCtrlr");
        tag = tagWithPrefix;
    }

    public NetworkNotRoamingController(z2.d_2 constraintTracker) {
        super(constraintTracker);
    }

    @Override
    public final boolean appliesTo(j_2 workSpec) {
        return workSpec.j.a == p_2.NOT_ROAMING;
    }

    /**
     * Before API 24 the method logs a fallback message and the result is just !a. From API 24 on,
     * it is true unless a and d are both true; a true with d false gives true.
     */
    @Override
    public final boolean isConstraintMet(Object obj) {
        boolean result;
        x2.a_2 value = (x2.a_2) obj;
        if (Build.VERSION.SDK_INT < 24) {
            o_2.d().b(tag, "Not-roaming network constraint is not supported before API 24, only checking for connected state.", new Throwable[0]);
            return !value.a;
        }
        if (!value.a || !value.d) {
            result = true;
        } else {
            result = false;
        }
        return result;
    }
}
