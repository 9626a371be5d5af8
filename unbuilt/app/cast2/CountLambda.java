package app.cast2;

import coroutines.x_2;

import functional.p_2;

public final class CountLambda extends lambdas.SuspendLambda implements p_2
{
    public final CastConnector server;

    public CountLambda(final CastConnector server, final kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.server = server;
    }

    @Override
    public final kotlin.coroutines.Continuation c(final Object o, final kotlin.coroutines.Continuation continuation) {
        return new CountLambda(this.server, continuation);
    }

    @Override
    public final Object g(final Object o, final Object o2) {
        // Creates a fresh copy for each invocation and runs it.
        return ((CountLambda)this.c((x_2)o, (kotlin.coroutines.Continuation)o2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object k(final Object o) {
        r4.a_2.O(o);
        // The result is the port startServer bound, after r4.a_2.O has been applied to the
        // incoming value.
        return this.server.startServer();
    }
}
