/* Stand-in: Kotlin and kotlinx.coroutines helpers under this renamed name; see results.ResultKt. */
package scope;

public final class ResultKt extends results.ResultKt {
}
