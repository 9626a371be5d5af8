/* Stand-in: kotlinx.coroutines' Default (a) and IO (b) dispatchers under the renamed name the code reads. */
package ib;

public final class g0_2 {
    public static final kotlinx.coroutines.CoroutineDispatcher a = kotlinx.coroutines.Dispatchers.getDefault();
    public static final kotlinx.coroutines.CoroutineDispatcher b = kotlinx.coroutines.Dispatchers.getIO();
}
