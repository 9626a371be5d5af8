/* Stand-in: Kotlin's CharSequence.split(vararg delimiters) under the renamed name the code calls. */
package util;

import java.util.List;

public final class StringSearchUtils {
    public static List split(CharSequence text, String[] delimiters) {
        return kotlin.text.StringsKt.split(text, delimiters, false, 0);
    }
}
