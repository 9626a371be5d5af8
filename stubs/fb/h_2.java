/* Stand-in: Kotlin's Set.minus(Iterable) under the renamed name the code calls. */
package fb;

public final class h_2 {
    public static java.util.Set O(java.util.Set set, Iterable removed) {
        return kotlin.collections.SetsKt.minus(set, removed);
    }
}
