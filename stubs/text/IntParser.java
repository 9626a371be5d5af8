/* Stand-in: Kotlin's String.toIntOrNull() under the renamed name the code calls. */
package text;

public final class IntParser {
    public static Integer parseOrNull(String text) {
        return kotlin.text.StringsKt.toIntOrNull(text);
    }
}
