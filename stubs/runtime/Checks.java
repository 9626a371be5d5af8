/* Stand-in: Kotlin runtime checks under this renamed name; see runtime.Intrinsics. */
package runtime;

public final class Checks extends runtime.Intrinsics {
}
