/*
 * Sends a list of item values with the shared payload and exposes the payload's header and
 * timestamp. When parcelled, the bundle is field 2 and the list, written by writeIntegerList, is
 * field 3.
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import java.util.ArrayList;
import java.util.List;

import parcel.BaseParcelable;
import proxy.MediaSource;

public final class QueueItemsRequestData extends BaseParcelable implements MediaRequest {
   public static final Parcelable.Creator<QueueItemsRequestData> CREATOR = new TypedParcelCreator(6);
   public final List items;
   public final BundleWrapper payload;
   public Bundle extras;


   public QueueItemsRequestData(BundleWrapper payload, ArrayList items) {
      this.payload = payload;
      // The list is kept by reference, so changing the caller's ArrayList after construction
      // changes what gets written.
      this.items = items;
   }

   @Override
   public final k4_2 getHeader() {
      return this.payload.header;
   }

   @Override
   public final long getTimestamp() {
      return this.payload.timestamp;
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      MediaSource.writeIntegerList(parcel, 3, this.items);
      MediaSource.endObjectHeader(parcel, start);
   }
}
