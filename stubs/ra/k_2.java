/* Stand-in: Kotlin collection functions under the renamed names the code calls. */
package ra;

import java.util.Comparator;
import java.util.List;
import java.util.Set;

import kotlin.collections.CollectionsKt;

public final class k_2 {
    /** getOrNull(index) of a list. */
    public static Object f0(int index, List list) { return CollectionsKt.getOrNull(list, index); }
    /** first() of an iterable. */
    public static Object e0(Iterable items) { return CollectionsKt.first(items); }
    /** toSet(). */
    public static Set n0(Iterable items) { return CollectionsKt.toSet(items); }
    /** toMutableList(). */
    public static List m0(Iterable items) { return CollectionsKt.toMutableList(items); }
    /** sortedWith(comparator). */
    public static List k0(Iterable items, Comparator comparator) { return CollectionsKt.sortedWith(items, comparator); }
}
