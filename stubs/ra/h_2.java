/* Stand-in: Kotlin's collectionSizeOrDefault under the renamed name the code calls; see app.collections.CollectionUtils. */
package ra;

public final class h_2 {
    public static int a0(Iterable items, int fallback) {
        return app.collections.CollectionUtils.sizeOrDefault(items, fallback);
    }
}
