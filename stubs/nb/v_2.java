/* Stand-in: kotlinx.coroutines' main dispatcher under the renamed name the code reads. */
package nb;

public final class v_2 {
    public static final kotlinx.coroutines.CoroutineDispatcher a = kotlinx.coroutines.Dispatchers.getMain();
}
