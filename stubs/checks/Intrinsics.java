/* Stand-in: Kotlin runtime checks under this renamed name; see runtime.Intrinsics. */
package checks;

public final class Intrinsics extends runtime.Intrinsics {
}
