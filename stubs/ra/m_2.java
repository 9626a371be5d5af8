/* Stand-in: Kotlin's empty list under the renamed name the code reads. */
package ra;

public final class m_2 {
    public static final java.util.List y = kotlin.collections.CollectionsKt.emptyList();
}
