/* Stand-in: Kotlin's Function0 under the renamed name the code implements, whose invoke is get(). */
package functional;

public interface Producer extends kotlin.jvm.functions.Function0 {
    Object get();

    @Override
    default Object invoke() {
        return get();
    }
}
