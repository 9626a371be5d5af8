/*
 * Resumes work for its owner: `k` stores the incoming result, marks `C`, and calls back into the
 * owner's `a`.
 */
package z0;

public final class w_2 extends ua.c_2 {

    public Object B;
    public int C;
    public final x_2 D;

    public w_2(x_2 owner, sa.e_2 completion) {
        super(completion);
        this.D = owner;
    }

    @Override
    public final Object k(Object obj) {
        this.B = obj;
        // ORing with `MIN_VALUE` sets only the sign bit and leaves the lower bits of `C`
        // unchanged.
        this.C |= Integer.MIN_VALUE;
        return this.D.a(null, this);
    }
}
