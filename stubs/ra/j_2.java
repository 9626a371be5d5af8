/* Stand-in: Kotlin's MutableCollection.addAll(Iterable) under the renamed name the code calls; see collectionutil.CollectionExtensions. */
package ra;

public final class j_2 {
    public static boolean b0(Iterable items, java.util.Collection target) {
        return collectionutil.CollectionExtensions.addAll(items, target);
    }
}
