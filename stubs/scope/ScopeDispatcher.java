/* Stand-in: the main-thread coroutine dispatcher of kotlinx.coroutines under a renamed name the code reads. */
package scope;

public final class ScopeDispatcher {
    public static final kotlinx.coroutines.CoroutineDispatcher dispatcher = kotlinx.coroutines.Dispatchers.getMain();
}
