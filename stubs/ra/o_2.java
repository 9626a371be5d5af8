/* Stand-in: Kotlin's empty set under the renamed name the code reads. */
package ra;

public final class o_2 {
    public static final java.util.Set y = kotlin.collections.SetsKt.emptySet();
}
