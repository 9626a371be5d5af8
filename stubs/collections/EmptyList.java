/* Stand-in: Kotlin's EmptyList under the renamed name the code reads. */
package collections;

public final class EmptyList {
    public static final java.util.List INSTANCE = kotlin.collections.CollectionsKt.emptyList();
}
