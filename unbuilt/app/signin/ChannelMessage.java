/*
 * Parcelable message that pairs an int id with a ChannelInfo. writeToParcel writes the id as field
 * 1 with a 4-byte header and the channel as field 2, between beginObject and finishObject.
 */
package app.signin;

import android.os.Parcel;
import android.os.Parcelable;

import app.client.ChannelInfo;
import app.parcel.ParcelCreator;
import app.parcelio.ParcelWriter;
import app.safeparcel.ParcelableObject;

public final class ChannelMessage extends ParcelableObject
{

    public final ChannelInfo channel;
    public final int id;

    @Override
    public final void writeToParcel(Parcel parcel, int i)
    {
        int start = ParcelWriter.beginObject(parcel, 20293);
        ParcelWriter.writeHeader(parcel, 1, 4);
        parcel.writeInt(id);
        ParcelWriter.writeParcelable(parcel, 2, channel, i);
        ParcelWriter.finishObject(parcel, start);
    }

    public static final Parcelable.Creator<ChannelMessage> CREATOR = new ParcelCreator(28);

    public ChannelMessage(int i, ChannelInfo channelinfo)
    {
        id = i;
        channel = channelinfo;
    }
}
