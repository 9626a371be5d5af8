/* Stand-in: Kotlin's mapOf(vararg pairs) under the renamed name the code calls. */
package ra;

public final class s_2 {
    public static java.util.Map k0(kotlin.Pair[] pairs) {
        return kotlin.collections.MapsKt.mapOf(pairs);
    }
}
