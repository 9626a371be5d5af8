/* Stand-in: Kotlin runtime checks under this renamed name; see runtime.Intrinsics. */
package app.transport;

public final class Checks extends runtime.Intrinsics {
}
