package ib;

/**
 * Two distinct instances with no state; only identity separates them.
 */
public final class v_2 implements sa.i_2
{
    public static final v_2 y;
    public static final v_2 z;

    static {
        y = new v_2();
        z = new v_2();
    }
}
