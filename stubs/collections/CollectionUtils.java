/* Stand-in: Kotlin's Iterable.first() under the renamed name the code calls. */
package collections;

public final class CollectionUtils {
    public static Object first(Iterable items) {
        return kotlin.collections.CollectionsKt.first(items);
    }
}
