/*
 * Parcelable result that holds a token string and a list of scope strings. writeToParcel writes
 * the list as field 1 and the token as field 2. The constructor takes the token first and the list
 * second, the reverse of the field order.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.List;

import app.parcel.ParcelCreator;
import app.parcelio.ParcelWriter;
import app.results.Parcelable2;
import app.safeparcel.ParcelableObject;

public final class ScopeResult extends ParcelableObject
    implements Parcelable2
{

    public final List scopes;
    public final String token;

    @Override
    public final Status getStatus()
    {
        // The status depends only on whether a token is present, so an empty scope list with a
        // token still gives Status.C.
        if (token != null)
        {
            return Status.C;
        } else
        {
            return Status.F;
        }
    }

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeStringList(parcel, 1, scopes);
        ParcelWriter.writeString(parcel, 2, token);
        ParcelWriter.finishObject(parcel, start);
    }

    public static final Parcelable.Creator<ScopeResult> CREATOR = new ParcelCreator(27);

    public ScopeResult(String s, ArrayList arraylist)
    {
        scopes = arraylist;
        token = s;
    }
}
