/*
 * Asks for the queue to be reordered, carrying an index, a time position, a repeat mode and an
 * item list alongside the shared payload. The boxed scalars may be null. writeToParcel emits the
 * bundle, index, position, repeat mode and items as fields 2 to 6, in that order.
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

public final class QueueReorderRequestData extends BaseParcelable implements MediaRequest {
   public static final Parcelable.Creator<QueueReorderRequestData> CREATOR = new TypedParcelCreator(13);
   public final BundleWrapper payload;
   public final Integer index;
   public final Long position;
   public final Integer repeatMode;
   public final List items;
   public Bundle extras;


   public QueueReorderRequestData(BundleWrapper payload, Integer index, Long position, Integer repeatMode, ArrayList items) {
      this.payload = payload;
      this.index = index;
      this.position = position;
      this.repeatMode = repeatMode;
      // The items ArrayList is kept by reference; changes made to it before a write reach the
      // parcel.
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
      MediaSource.writeInteger(parcel, 3, this.index);
      MediaSource.writeLong(parcel, 4, this.position);
      MediaSource.writeInteger(parcel, 5, this.repeatMode);
      // Items go through writeIntegerList here, while the update request writes its list with
      // writeTypedList.
      MediaSource.writeIntegerList(parcel, 6, this.items);
      MediaSource.endObjectHeader(parcel, start);
   }
}
