/* Stand-in: CoroutineScope(context) and Result.throwOnFailure under the renamed names the code calls. */
package r4;

public final class a_2 {
    public static kotlinx.coroutines.CoroutineScope a(kotlin.coroutines.CoroutineContext context) {
        return kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(context);
    }

    public static void O(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }
}
