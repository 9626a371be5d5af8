/*
 * A suspendable two-argument block. `c` makes a copy holding the argument in `C`, `g` runs `c` and
 * then `k`, and `k` yields the comparison result.
 */
package z0;

public final class v_2 extends ua.i_2 implements za.p_2 {

    public Object C;
    public final n0_2 D;

    public v_2(n0_2 parent, sa.e_2 completion) {
        super(2, completion);
        this.D = parent;
    }

    @Override
    public final sa.e_2 c(Object obj, sa.e_2 completion) {
        // Each call gets a fresh copy, so the `C` of this instance is never overwritten.
        v_2 copy = new v_2(D, completion);
        copy.C = obj;
        return copy;
    }

    @Override
    public final Object g(Object obj, Object obj2) {
        return ((v_2) c((n0_2) obj, (sa.e_2) obj2)).k(qa.t_2.a);
    }

    @Override
    public final Object k(Object obj) {
        r4.a_2.O(obj);
        n0_2 msg = (n0_2) this.C;
        n0_2 expected = D;
        // True only when `D` is neither a `c_2` nor a `j_2` and `C` is the very same reference as
        // `D`. This is an identity check, not `equals`.
        return !(expected instanceof c_2) && !(expected instanceof j_2) && msg == expected;
    }
}
