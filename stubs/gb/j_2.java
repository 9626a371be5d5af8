/* Stand-in: Kotlin's String.equals(other, ignoreCase = true) and split(delimiters) under the renamed name the code calls. */
package gb;

public final class j_2 {
    public static boolean S(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }

    public static java.util.List h0(CharSequence text, String[] delimiters) {
        return util.StringSearchUtils.split(text, delimiters);
    }
}
