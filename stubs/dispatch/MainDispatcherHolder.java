/* Stand-in: the main-thread coroutine dispatcher of kotlinx.coroutines under a renamed name the code reads. */
package dispatch;

public final class MainDispatcherHolder {
    public static final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
}
