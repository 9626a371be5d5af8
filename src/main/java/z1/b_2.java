/*
 * Wraps a list of topics and compares two instances by list size and element set, ignoring order.
 */
package z1;

import kotlin.jvm.internal.Intrinsics;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;

public final class b_2 {

    public final List a;

    public b_2(List topics) {
        Intrinsics.checkNotNullParameter(topics, "topics");
        this.a = topics;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof b_2)) {
            return false;
        }
        b_2 other = (b_2) obj;
        // The size check runs first. After it, [x, x, y] and [x, y, y] still compare equal,
        // because both have size 3 and the same set.
        if (this.a.size() != other.a.size()) {
            return false;
        }
        return new HashSet(this.a).equals(new HashSet(other.a));
    }

    @Override
    public final int hashCode() {
        // Hashing the set keeps order and repeats out of the hash, which stays consistent with
        // `equals`.
        return Objects.hash(new HashSet(this.a));
    }

    @Override
    public final String toString() {
        return "Topics=" + this.a;
    }
}
