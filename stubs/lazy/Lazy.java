/* Stand-in: Kotlin's synchronized lazy value (lazy { }) under the renamed name the code makes. */
package lazy;

public final class Lazy implements LazyProperty {
    private final kotlin.Lazy value;

    public Lazy(kotlin.jvm.functions.Function0 initializer) {
        value = kotlin.LazyKt.lazy(initializer);
    }

    @Override
    public Object getValue() {
        return value.getValue();
    }

    @Override
    public boolean isInitialized() {
        return value.isInitialized();
    }
}
