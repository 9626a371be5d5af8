/*
 * Immutable Parcelable pair of strings, category and label, that compares and hashes by both
 * fields and writes them as tagged fields 1 and 2 between an object header and its finish call.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import cast.media.parcel.TypedParcelCreator;
import common.ParcelReader;
import parcel.BaseParcelable;
import proxy.MediaSource;

public final class StringPair extends BaseParcelable
{
    public static final Parcelable.Creator<StringPair> CREATOR = new TypedParcelCreator(21);
    public final String category;
    public final String label;

    public StringPair(String category, String label)
    {
        this.category = category;
        this.label = label;
    }

    @Override
    public boolean equals(Object object)
    {
        if (this == object)
        {
            return true;
        }
        if (!(object instanceof StringPair))
        {
            return false;
        }
        StringPair other = (StringPair)object;
        String stringPair = other.category;
        // Both fields are compared through ParcelReader.equal, and hashCode uses the same two
        // fields, so equal pairs get equal hashes.
        return ParcelReader.equal(this.category, stringPair) && ParcelReader.equal(this.label, other.label);
    }

    @Override
    public int hashCode()
    {
        return Arrays.hashCode(new Object[] { this.category, this.label });
    }

    @Override
    public void writeToParcel(Parcel parcel,
                              int n)
    {
        // The value from beginObjectHeader must be passed to finishObjectHeader to close this
        // object's fields.
        int n2 = MediaSource.beginObjectHeader(parcel, 20293);
        MediaSource.writeString(parcel, 1, this.category);
        MediaSource.writeString(parcel, 2, this.label);
        MediaSource.finishObjectHeader(parcel, n2);
    }
}
