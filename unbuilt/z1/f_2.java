/*
 * Resumes work for its owner: `k` stores the incoming result, marks `E`, and re-enters `g_2.F0`
 * with this object.
 */
package z1;

public final class f_2 extends ua.c_2 {

    public g_2 B;
    public Object C;
    public int E;
    public final g_2 D;

    public f_2(g_2 owner, sa.e_2 completion) {
        super(completion);
        this.D = owner;
    }

    @Override
    public final Object k(Object obj) {
        this.C = obj;
        // Only the sign bit of `E` is set, so the other bits keep their values.
        this.E |= Integer.MIN_VALUE;
        return g_2.F0(this.D, null, this);
    }
}
