/*
 * Holds an SDK name and an observation flag as an immutable value, with value-based `equals` and
 * `hashCode` and a labelled `toString`.
 */
package z1;

import kotlin.jvm.internal.Intrinsics;

public final class a_2 {

    public final String a;
    public final boolean b;

    public a_2(String adsSdkName, boolean shouldRecordObservation) {
        // A null name is rejected here, so `hashCode` can call `a.hashCode()` without a null
        // check.
        Intrinsics.checkNotNullParameter(adsSdkName, "adsSdkName");
        this.a = adsSdkName;
        this.b = shouldRecordObservation;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof a_2)) {
            return false;
        }
        a_2 other = (a_2) obj;
        return Intrinsics.areEqual(this.a, other.a) && this.b == other.b;
    }

    @Override
    public final int hashCode() {
        // 1231 and 1237 match `Boolean.hashCode` for true and false. Example: a name hash of 10
        // with true gives 310 + 1231 = 1541.
        return (this.a.hashCode() * 31) + (this.b ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "GetTopicsRequest: adsSdkName=" + this.a + ", shouldRecordObservation=" + this.b;
    }
}
