/* Stand-in: CoroutineScope(context) and Result.throwOnFailure under the renamed names the code calls; see results.ResultKt. */
package r4;

public final class a_2 {
    public static kotlinx.coroutines.CoroutineScope a(kotlin.coroutines.CoroutineContext context) {
        return results.ResultKt.createScope(context);
    }

    public static void O(Object result) {
        results.ResultKt.throwOnFailure(result);
    }
}
