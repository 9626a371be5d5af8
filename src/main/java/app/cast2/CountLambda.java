/*
 * Wraps CastConnector.startServer in a two-argument Kotlin suspend lambda so a coroutine scope can
 * run it. invoke builds a fresh instance through create and runs it at once. invokeSuspend has no
 * suspension point, so it finishes in a single step.
 */
package app.cast2;

public final class CountLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object>
{
    public final CastConnector server;

    public CountLambda(final CastConnector server, final kotlin.coroutines.Continuation continuation) {
        // The arity of 2 passed to SuspendLambda matches the Function2 interface this class
        // implements.
        super(2, continuation);
        this.server = server;
    }

    @Override
    public final kotlin.coroutines.Continuation create(final Object o, final kotlin.coroutines.Continuation continuation) {
        // The first argument is ignored; only the connector is carried over to the new instance.
        return new CountLambda(this.server, continuation);
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        return ((CountLambda)this.create((kotlinx.coroutines.CoroutineScope)o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(final Object o) {
        kotlin.ResultKt.throwOnFailure(o);
        // The result is the port startServer bound, after kotlin.ResultKt.throwOnFailure has been
        // applied to the incoming value.
        return this.server.startServer();
    }
}
