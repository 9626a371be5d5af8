/* Stand-in: Kotlin's Iterable<Pair>.toMap() under the renamed name the code calls. */
package collections;

import java.util.Map;

public final class Maps {
    public static Map toMap(Iterable pairs) {
        return kotlin.collections.MapsKt.toMap(pairs);
    }
}
