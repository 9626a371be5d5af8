/*
 * A shared two-argument function takes a message and a throwable. When the message is a `p_2`, it
 * hands a failure built from that throwable to the object in the message's `b` field, and it
 * always returns `qa.t_2.a`.
 */
package z0;

import java.util.concurrent.CancellationException;

public final class t_2 extends ab.h_2 implements za.p_2 {

    /**
     * A single shared instance with arity 2.
     */
    public static final t_2 y = new t_2(2);

    public t_2(int arity) {
        super(arity);
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        q_2 msg = (q_2) obj;
        Throwable th = (Throwable) obj2;
        x7.c_2.f("msg", msg);
        if (msg instanceof p_2) {
            p_2 update = (p_2) msg;
            if (th == null) {
                // A null throwable is replaced here, so the failure always carries a cause.
                th = new CancellationException("DataStore scope was cancelled before updateData could complete");
            }
            ib.n_2 ack = (ib.n_2) update.b;
            ack.getClass();
            ib.p_2 failure = new ib.p_2(th, false);
            Object state;
            // `B()` is re-read on every pass, and `Q` is retried until it returns something other
            // than the marker `ib.y_2.i`.
            do {
                state = ack.Q(ack.B(), failure);
            } while (state == ib.y_2.i);
        }
        return qa.t_2.a;
    }
}
