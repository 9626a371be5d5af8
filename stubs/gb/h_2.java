/* Stand-in: Kotlin's String.toLongOrNull() under the renamed name the code calls. */
package gb;

public final class h_2 {
    public static Long Q(String text) {
        return kotlin.text.StringsKt.toLongOrNull(text);
    }
}
