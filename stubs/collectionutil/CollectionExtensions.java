/* Stand-in: Kotlin's MutableCollection.addAll(Iterable) under the renamed name the code calls (items first). */
package collectionutil;

import java.util.Collection;

public final class CollectionExtensions {
    public static boolean addAll(Iterable items, Collection target) {
        return kotlin.collections.CollectionsKt.addAll(target, items);
    }
}
