/*
 * Declares two distinct CoroutineContext.Key instances, y and z, each created once.
 */
package ib;

public final class v_2 implements kotlin.coroutines.CoroutineContext.Key
{
    public static final v_2 y;
    public static final v_2 z;

    static {
        y = new v_2();
        z = new v_2();
    }
}
