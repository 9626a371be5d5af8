/* Stand-in for Play services' Objects helper under its renamed name (not served). */
package common;

public final class ParcelReader {
    public static boolean equal(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }
}
