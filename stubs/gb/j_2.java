/* Stand-in: Kotlin's String.equals(other, ignoreCase = true) under the renamed name the code calls. */
package gb;

public final class j_2 {
    public static boolean S(String first, String second) {
        return first == null ? second == null : first.equalsIgnoreCase(second);
    }
}
