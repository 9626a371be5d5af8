/* Stand-in: Kotlin's Function1 under the renamed name the code implements. */
package functional;

public interface Transform extends kotlin.jvm.functions.Function1 {
}
