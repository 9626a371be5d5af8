/* Stand-in for Play services' cast utilities under the renamed name the code calls: the language-tag pattern and a null-safe equals. */
package app.tasks2;

import java.util.Objects;
import java.util.regex.Pattern;

public final class CastUtils {
    public static final Pattern pattern = app.castutil.LocaleTags.TAG_PATTERN;

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
