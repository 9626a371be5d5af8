/* Stand-in: Kotlin's collectionSizeOrDefault under the renamed name the code calls. */
package ra;

public final class h_2 {
    public static int a0(Iterable items, int fallback) {
        return items instanceof java.util.Collection ? ((java.util.Collection) items).size() : fallback;
    }
}
