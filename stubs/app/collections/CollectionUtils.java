/* Stand-in: Kotlin's collectionSizeOrDefault under the renamed name the code calls. */
package app.collections;

public final class CollectionUtils {
    public static int sizeOrDefault(Iterable items, int fallback) {
        return items instanceof java.util.Collection ? ((java.util.Collection) items).size() : fallback;
    }
}
