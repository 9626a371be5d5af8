package app.cast2;

import coroutines.x_2;

import functional.p_2;

public final class CountLambda extends ua.i_2 implements p_2
{
    public final CastConnector server;

    public CountLambda(final CastConnector server, final sa.e_2 continuation) {
        super(2, continuation);
        this.server = server;
    }

    @Override
    public final sa.e_2 c(final Object o, final sa.e_2 continuation) {
        return new CountLambda(this.server, continuation);
    }

    @Override
    public final Object g(final Object o, final Object o2) {
        // Creates a fresh copy for each invocation and runs it.
        return ((CountLambda)this.c((x_2)o, (sa.e_2)o2)).k(qa.t_2.a);
    }

    @Override
    public final Object k(final Object o) {
        r4.a_2.O(o);
        // The result is the port startServer bound, after r4.a_2.O has been applied to the
        // incoming value.
        return this.server.startServer();
    }
}
