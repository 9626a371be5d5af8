/* Stand-in: Kotlin's Lazy under the renamed name the code types with. */
package lazy;

public interface LazyProperty extends kotlin.Lazy {
}
