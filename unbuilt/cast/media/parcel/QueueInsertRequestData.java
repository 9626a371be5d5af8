/*
 * Describes a queue insertion: where it starts, how many items, a repeat mode, a playback position
 * and the items to add, all on top of the shared payload. Each scalar is boxed and may be null.
 * writeToParcel emits the bundle as field 2 and the other values as fields 3 to 7. Items are
 * written with writeTypedList, not the integer-list writer that the fetch and reorder requests
 * use.
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import java.util.ArrayList;
import java.util.List;

import app.tasks2.Tag;
import parcel.BaseParcelable;
import proxy.MediaSource;

public final class QueueInsertRequestData extends BaseParcelable implements MediaRequest {

   public static final Tag logger = new Tag("QueueInsReqData", (String)null);
   public static final Parcelable.Creator<QueueInsertRequestData> CREATOR = new TypedParcelCreator(10);
   public final BundleWrapper payload;
   public final Integer startIndex;
   public final Integer itemCount;
   public final Integer repeatMode;
   public final Long playbackPosition;
   public final List items;
   public Bundle extras;


   public QueueInsertRequestData(BundleWrapper payload, Integer startIndex, Integer itemCount, Integer repeatMode, Long playbackPosition, ArrayList items) {
      this.payload = payload;
      this.startIndex = startIndex;
      this.itemCount = itemCount;
      this.repeatMode = repeatMode;
      this.playbackPosition = playbackPosition;
      // Stores the items list by reference, with no copy and no null check.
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
      // Refreshes extras from the payload, so each parcel holds the payload's latest state.
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      MediaSource.writeInteger(parcel, 3, this.startIndex);
      MediaSource.writeInteger(parcel, 4, this.itemCount);
      MediaSource.writeInteger(parcel, 5, this.repeatMode);
      MediaSource.writeLong(parcel, 6, this.playbackPosition);
      MediaSource.writeTypedList(parcel, 7, this.items);
      MediaSource.endObjectHeader(parcel, start);
   }
}
