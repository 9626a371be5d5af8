/*
 * Parcelable triple of floats with value equality; writeToParcel stores x, y and z as fields 2, 3
 * and 4 between a begin and end header.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import cast.media.parcel.TypedParcelCreator;
import safeparcel.SafeParcelableBase;
import proxy.MediaSource;

public final class Vector3F extends SafeParcelableBase {
    public static final Parcelable.Creator<Vector3F> CREATOR = new TypedParcelCreator(22);
    public final float xValue;
    public final float yValue;
    public final float zValue;

    public Vector3F(float x, float y, float z) {
        this.xValue = x;
        this.yValue = y;
        this.zValue = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // A null or non-Vector3F argument returns false; otherwise all three components must
            // match with ==.
            return (obj instanceof Vector3F) && this.xValue == ((Vector3F) obj).xValue && this.yValue == ((Vector3F) obj).yValue && this.zValue == ((Vector3F) obj).zValue;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{Float.valueOf(this.xValue), Float.valueOf(this.yValue), Float.valueOf(this.zValue)});
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The value from beginHeader is handed to endHeader after the last field, bracketing the
        // three writes.
        int header = MediaSource.beginHeader(parcel, 20293);
        // Each field is written as an id header then its float; the 4 beside each id equals the
        // byte width of the float that follows.
        MediaSource.writeHeader(parcel, 2, 4);
        parcel.writeFloat(this.xValue);
        MediaSource.writeHeader(parcel, 3, 4);
        parcel.writeFloat(this.yValue);
        MediaSource.writeHeader(parcel, 4, 4);
        parcel.writeFloat(this.zValue);
        MediaSource.endHeader(parcel, header);
    }
}
