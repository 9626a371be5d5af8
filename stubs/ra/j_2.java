/* Stand-in: Kotlin's MutableCollection.addAll(Iterable) under the renamed name the code calls (items first). */
package ra;

public final class j_2 {
    public static boolean b0(Iterable items, java.util.Collection target) {
        return kotlin.collections.CollectionsKt.addAll(target, items);
    }
}
