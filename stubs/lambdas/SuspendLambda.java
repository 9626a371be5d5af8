/* Stand-in: Kotlin's SuspendLambda (the base of compiled suspend lambdas) under the renamed name the code extends; on ContinuationImpl, as the code implements the function type itself. */
package lambdas;

public abstract class SuspendLambda extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    protected SuspendLambda(int arity, kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
