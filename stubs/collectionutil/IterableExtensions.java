/* Stand-in: Kotlin's Iterable.joinToString() under the renamed name the code calls; see collections.Collections. */
package collectionutil;

public final class IterableExtensions {
    public static String joinToString(Iterable items, CharSequence separator, CharSequence prefix, CharSequence postfix, kotlin.jvm.functions.Function1 transform, int defaults) {
        return collections.Collections.joinToString(items, separator, prefix, postfix, transform, defaults);
    }
}
