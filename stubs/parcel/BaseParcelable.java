/* Stand-in for Play services' AbstractSafeParcelable under its renamed name (served as an AAR, but the code calls it under renamed members). */
package parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
