/* Stand-in: Kotlin runtime checks under this renamed name; see runtime.Intrinsics. */
package checks;

public final class NullChecks extends runtime.Intrinsics {
}
