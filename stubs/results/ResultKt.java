/*
 * Stand-in: Kotlin stdlib and kotlinx.coroutines helpers under the renamed name the code calls:
 * CoroutineScope(context), Result.throwOnFailure, `until`, mapOf.
 */
package results;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.ranges.IntRange;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public class ResultKt {
    public static CoroutineScope createScope(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return createScope(context);
    }

    public static void throwOnFailure(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
    }

    public static void throwIfFailure(Object result) {
        throwOnFailure(result);
    }

    public static IntRange until(int from, int to) {
        return kotlin.ranges.RangesKt.until(from, to);
    }

    public static IntRange rangeUntil(int from, int to) {
        return until(from, to);
    }

    public static long copyTo(java.io.InputStream in, java.io.OutputStream out, int bufferSize) throws java.io.IOException {
        return kotlin.io.ByteStreamsKt.copyTo(in, out, bufferSize);
    }

    public static Map mapOf(kotlin.Pair pair) {
        return kotlin.collections.MapsKt.mapOf(pair);
    }
}
