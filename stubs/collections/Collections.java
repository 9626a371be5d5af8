/*
 * Stand-in: Kotlin's Iterable.joinToString() under the renamed name the code calls; a null
 * separator, prefix or postfix takes Kotlin's default (the last argument is Kotlin's default mask).
 */
package collections;

import kotlin.jvm.functions.Function1;

public final class Collections {
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, Function1 transform, int defaults) {
        return kotlin.collections.CollectionsKt.joinToString(items, separator == null ? ", " : separator,
                prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}
