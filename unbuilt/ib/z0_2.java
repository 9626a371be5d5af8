/*
 * Extends g_2 in mode 1 and keeps the job G. r picks the Throwable to report from G's state: a
 * b1_2 state's non-null c(), otherwise a p_2 state's field a, otherwise parent.w(). y returns the
 * label "AwaitContinuation".
 */
package ib;

public final class z0_2 extends g_2 {
    public final d1_2 G;

    public z0_2(final sa.e_2 continuation, final n_2 job) {
        super(1, continuation);
        this.G = job;
    }

    @Override
    public final Throwable r(final d1_2 parent) {
        final Object state = this.G.B();
        Throwable a;
        if (state instanceof b1_2 && (a = ((b1_2)state).c()) != null) {
            return a;
        }
        if (state instanceof p_2) {
            a = ((p_2)state).a;
        }
        else {
            a = parent.w();
        }
        return a;
    }

    @Override
    public final String y() {
        return "AwaitContinuation";
    }
}
