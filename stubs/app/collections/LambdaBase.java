/* Stand-in: Kotlin's kotlin.jvm.internal.Lambda under the renamed name the code extends. */
package app.collections;

public abstract class LambdaBase extends kotlin.jvm.internal.Lambda {
    protected LambdaBase(int arity) {
        super(arity);
    }
}
