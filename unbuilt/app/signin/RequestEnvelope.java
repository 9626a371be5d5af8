/*
 * Parcelable request holding an id, a ConnectionResult and an EventInfo. AuthCallbackStub reads it
 * for transaction 8 and posts it for dispatch. writeToParcel writes the id as field 1, the result
 * as field 2 and the extra as field 3, between beginObject and finishObject.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.EventInfo;
import app.parcel.ConnectionResult;
import app.parcel.ParcelCreator;
import app.parcelio.ParcelWriter;
import app.safeparcel.ParcelableObject;

public final class RequestEnvelope extends ParcelableObject
{

    public final EventInfo extra;
    public final int id;
    public final ConnectionResult result;

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(id);
        ParcelWriter.writeParcelable(parcel, 2, result, i);
        ParcelWriter.writeParcelable(parcel, 3, extra, i);
        ParcelWriter.finishObject(parcel, start);
    }

    public static final Parcelable.Creator<RequestEnvelope> CREATOR = new ParcelCreator(29);

    public RequestEnvelope(int i, ConnectionResult connectionresult, EventInfo eventinfo)
    {
        id = i;
        result = connectionresult;
        extra = eventinfo;
    }
}
