/* Stand-in: Kotlin runtime checks under this renamed name; see runtime.Intrinsics. */
package x7;

public final class c_2 extends runtime.Intrinsics {
}
