/* Stand-in: Kotlin's Array.zip(other) under the renamed name the code calls. */
package util;

import java.util.List;

public final class ArrayUtils {
    public static List zip(Object[] first, Object[] second) {
        return kotlin.collections.ArraysKt.zip(first, second);
    }
}
