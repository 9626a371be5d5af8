/*
 * One controller class handles five constraint kinds chosen by an int. The kind picks which
 * tracker of the h_2 instance goes to the base constructor, which work specs appliesTo accepts,
 * and whether isConstraintMet negates a Boolean value or inspects a network state. Kinds 2 and 3
 * share one tracker and both read network state.
 */
package constraints;

import android.content.Context;
import android.os.Build;

import b3.j_2;

import s2.p_2;

import z2.h_2;

public final class TrackerController extends ConstraintController {
    /**
     * Kinds 0 to 4. Any other value acts like kind 4 in appliesTo and isConstraintMet, but
     * selectTracker gives it the same tracker as kind 0.
     */
    public final int type;

    public TrackerController(Context context, e3.a_2 taskExecutor, int i) {
        super(selectTracker(i, context, taskExecutor));
        this.type = i;
    }

    // Picks the tracker matching the controller type before the super constructor runs.
    private static z2.d_2 selectTracker(int i, Context context, e3.a_2 taskExecutor) {
        // Kind 1 uses field z, kinds 2 and 3 share A, kind 4 uses B, and 0 or any other value uses
        // y; each cast requires the field to hold that tracker type.
        if (i == 1) {
            return (z2.b_2) h_2.r(context, taskExecutor).z;
        }
        if (i == 2) {
            return (z2.f_2) h_2.r(context, taskExecutor).A;
        }
        if (i == 3) {
            return (z2.f_2) h_2.r(context, taskExecutor).A;
        }
        if (i == 4) {
            return (z2.g_2) h_2.r(context, taskExecutor).B;
        }
        return (z2.a_2) h_2.r(context, taskExecutor).y;
    }

    /**
     * Kinds 0, 1 and 4 test the flags b, d and e of the spec's j. Kind 2 needs network type
     * CONNECTED. Kind 3 accepts UNMETERED on any API level, and also TEMPORARILY_UNMETERED from
     * API 30 on.
     */
    @Override
    public final boolean appliesTo(j_2 workSpec) {
        int kind = this.type;
        boolean result = false;
        boolean unmeteredResult = true;
        switch (kind) {
            case 0:
                if (workSpec.j.b) {
                    result = true;
                }
                return result;
            case 1:
                if (workSpec.j.d) {
                    result = true;
                }
                return result;
            case 2:
                if (workSpec.j.a == p_2.CONNECTED) {
                    result = true;
                }
                return result;
            case 3:
                p_2 networkType = workSpec.j.a;
                p_2 unmetered = p_2.UNMETERED;
                // Example: TEMPORARILY_UNMETERED on API 29 fails the SDK test, so the spec is not
                // covered.
                if (networkType != unmetered && (Build.VERSION.SDK_INT < 30 || networkType != p_2.TEMPORARILY_UNMETERED)) {
                    unmeteredResult = false;
                }
                return unmeteredResult;
            default:
                if (workSpec.j.e) {
                    result = true;
                }
                return result;
        }
    }

    public final boolean negate(Boolean bool) {
        return !bool.booleanValue();
    }

    /**
     * Boolean-valued kinds return the negated value, so a tracked true yields false. Kinds 2 and 3
     * expect a network state and go to checkNetworkState.
     */
    @Override
    public final boolean isConstraintMet(Object obj) {
        int kind = this.type;
        if (kind == 0) {
            return negate((Boolean) obj);
        }
        if (kind == 1) {
            return negate((Boolean) obj);
        }
        if (kind != 2) {
            if (kind != 3) {
                return negate((Boolean) obj);
            }
        }
        return checkNetworkState((x2.a_2) obj);
    }

    /**
     * Any kind other than 2, reached here only as kind 3, returns false only when a is true and c
     * is false; a and c both true gives true. Kind 2 returns true when a or b is false on API 26
     * or later, and !a below that.
     */
    public final boolean checkNetworkState(x2.a_2 networkState) {
        int kind = this.type;
        boolean result = false;
        boolean otherResult = true;
        if (kind != 2) {
            if (networkState.a && !networkState.c) {
                otherResult = false;
            }
            return otherResult;
        }
        if (Build.VERSION.SDK_INT >= 26) {
            if (!networkState.a || !networkState.b) {
                result = true;
            }
            return result;
        }
        return !networkState.a;
    }
}
