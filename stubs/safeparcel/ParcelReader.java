/*
 * Stand-in for Play services' SafeParcelReader (served as an AAR, but the code calls it under renamed members): reads the numbered fields that
 * proxy.MediaSource's writer part writes. A field header holds the id in its low 16 bits and the
 * size in its high 16 bits, or 0xFFFF there with the size in the next int.
 */
package safeparcel;

import android.os.Parcel;

public final class ParcelReader {
    public static int readSize(Parcel parcel, int header) {
        return (header & 0xFFFF0000) != 0xFFFF0000 ? (header >>> 16) & 0xFFFF : parcel.readInt();
    }

    /** Reads an object's header and returns the position where the object ends. */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        if ((header & 0xFFFF) != 20293 || size < 0 || start + size > parcel.dataSize()) {
            throw new IllegalArgumentException("not a safe parcel object");
        }
        return start + size;
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        String value = parcel.readString();
        parcel.setDataPosition(start + size);
        return value;
    }

    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }

    public static void ensureAtEnd(Parcel parcel, int end) {
        if (parcel.dataPosition() != end) {
            throw new IllegalArgumentException("overread the object, end at " + end);
        }
    }
}
