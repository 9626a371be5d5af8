/* Stand-in for Play services' AbstractSafeParcelable under its renamed name (not served). */
package parcel;

import android.os.Parcelable;

public abstract class BaseParcelable implements Parcelable {
    @Override
    public int describeContents() {
        return 0;
    }
}
