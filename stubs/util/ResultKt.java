/* Stand-in: Kotlin and kotlinx.coroutines helpers under this renamed name; see results.ResultKt. */
package util;

public final class ResultKt extends results.ResultKt {
}
