/* Stand-in for Play services' main-thread precondition under the renamed name the cast button code calls. */
package app.parcel;

public final class ParcelReader {
    public static void checkMainThread(String message) {
        if (android.os.Looper.myLooper() != android.os.Looper.getMainLooper()) {
            throw new IllegalStateException(message);
        }
    }
}
