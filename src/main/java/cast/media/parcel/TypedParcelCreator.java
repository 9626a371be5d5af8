package cast.media.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import app.ads.StringPair;
import safeparcel.ParcelReader;

// Creates the parcelable selected by type from its numbered parcel fields. The creators of the
// cast library's other parcelables are in TypedParcelCreator.library.java.
public final class TypedParcelCreator implements Parcelable.Creator {
    public final int type;
    public TypedParcelCreator(int type) {
        this.type = type;
    }

    @Override
    public final Object createFromParcel(Parcel parcel) {
        switch (this.type) {
            case 21: {
                int end = ParcelReader.validateObjectHeader(parcel);
                String firstText = null;
                String secondText = null;
                while (parcel.dataPosition() < end) {
                    int header = parcel.readInt();
                    char c = (char)header;
                    if (c != '\u0001') {
                        if (c != '\u0002') {
                            ParcelReader.skipUnknownField(parcel, header);
                        } else {
                            secondText = ParcelReader.createString(parcel, header);
                        }
                    } else {
                        firstText = ParcelReader.createString(parcel, header);
                    }
                }
                ParcelReader.ensureAtEnd(parcel, end);
                return new StringPair(firstText, secondText);
            }
            default:
                throw new IllegalArgumentException("no creator of type " + this.type);
        }
    }

    @Override
    public final Object[] newArray(int n) {
        Object[] array;
        switch (this.type) {
            case 21: {
                array = new StringPair[n];
                break;
            }
            default:
                throw new IllegalArgumentException("no creator of type " + this.type);
        }
        return array;
    }
}
