/* Stand-in for Play services' Objects helper under its renamed name (served as an AAR, but the code calls it under renamed members). */
package common;

public final class ParcelReader {
    public static boolean equal(Object first, Object second) {
        return java.util.Objects.equals(first, second);
    }
}
