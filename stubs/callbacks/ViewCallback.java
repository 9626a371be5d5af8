/* Stand-in: Kotlin's (View) -> Unit function type under the renamed name the code uses. */
package callbacks;

public interface ViewCallback extends kotlin.jvm.functions.Function1 {
}
