/* Stand-in: Kotlin's CharSequence.isBlank() under the renamed name the code calls. */
package text;

public final class StringSearchUtils {
    public static boolean isBlank(CharSequence text) {
        return kotlin.text.StringsKt.isBlank(text);
    }
    public static boolean startsWith(String text, String prefix) {
        return text.startsWith(prefix);
    }
}
