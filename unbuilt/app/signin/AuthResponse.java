/*
 * Parcelable sign-in response that carries a code, a result code and an optional Intent. getStatus
 * turns the result code into a status. writeToParcel writes the three values as numbered fields
 * for the CREATOR to read back.
 */
package app.signin;

import android.content.Intent;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.common.api.Status;

import app.parcel.ParcelCreator;
import app.parcelio.ParcelWriter;
import app.results.Parcelable2;
import app.safeparcel.ParcelableObject;

public final class AuthResponse extends ParcelableObject implements Parcelable2
{

    public final int code;
    public final int resultCode;
    public final Intent data;

    @Override
    public final Status getStatus()
    {
        // Only a result code of 0 gives Status.C; any other value gives Status.F.
        if (resultCode == 0)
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
        // Fields 1 and 2 are ints with a 4-byte header size, and field 3 is the Intent.
        // finishObject needs the position that beginObject returned in order to close the object.
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(code);
        ParcelWriter.writeHeader(parcel, 2, 4);
        parcel.writeInt(resultCode);
        ParcelWriter.writeParcelable(parcel, 3, data, i);
        ParcelWriter.finishObject(parcel, start);
    }

    public static final Parcelable.Creator<AuthResponse> CREATOR = new ParcelCreator(26);

    public AuthResponse(int i, int j, Intent intent)
    {
        code = i;
        resultCode = j;
        data = intent;
    }
}
