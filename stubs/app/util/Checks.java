/* Stand-in: Kotlin runtime checks under this renamed name; see runtime.Intrinsics. */
package app.util;

public final class Checks extends runtime.Intrinsics {
}
