/* Stand-in: the main-thread coroutine dispatcher of kotlinx.coroutines under a renamed name the code reads. */
package jobs;

public final class Job {
    public static final kotlinx.coroutines.CoroutineDispatcher key = kotlinx.coroutines.Dispatchers.getMain();
}
