/* Stand-in: the main-thread coroutine dispatcher of kotlinx.coroutines under a renamed name the code reads. */
package app.mainthread;

public final class MainDispatcher {
    public static final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
}
