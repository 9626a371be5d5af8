/*
 * Names a queue spot by index and time position, plus a list of items, on top of the shared
 * payload. Header and timestamp come from the payload. writeToParcel emits the bundle, index,
 * position and items as fields 2 to 5, in that order.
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

public final class QueueFetchRequestData extends BaseParcelable implements MediaRequest {
   public static final Parcelable.Creator<QueueFetchRequestData> CREATOR = new TypedParcelCreator(12);
   public final BundleWrapper payload;
   public final Integer index;
   public final Long position;
   public final List items;
   public Bundle extras;


   public QueueFetchRequestData(BundleWrapper payload, Integer index, Long position, ArrayList items) {
      this.payload = payload;
      this.index = index;
      this.position = position;
      // The caller's ArrayList is kept by reference, not copied, so later changes to it appear in
      // the next parcel.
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
      // extras is replaced with a fresh bundle from the payload on each write.
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      MediaSource.writeInteger(parcel, 3, this.index);
      MediaSource.writeLong(parcel, 4, this.position);
      MediaSource.writeIntegerList(parcel, 5, this.items);
      MediaSource.endObjectHeader(parcel, start);
   }
}
