/* Stand-in: Kotlin runtime checks under this renamed name (see runtime.Intrinsics); the code also extends it. */
package x7;

public class c_2 extends runtime.Intrinsics {
}
