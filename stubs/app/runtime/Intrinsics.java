/* Stand-in: Kotlin runtime checks under this renamed name; see runtime.Intrinsics. */
package app.runtime;

public final class Intrinsics extends runtime.Intrinsics {
}
