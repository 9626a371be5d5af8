/* Stand-in: Kotlin's SuspendLambda (the base of compiled suspend lambdas) under the renamed name the code extends; on ContinuationImpl, as the code implements the function type itself. */
package app.suspend;

public abstract class SuspendLambdaAlt extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    protected SuspendLambdaAlt(int arity, kotlin.coroutines.Continuation completion) {
        super(completion);
    }
}
