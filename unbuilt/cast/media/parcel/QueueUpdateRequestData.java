/*
 * Asks for the queue to be updated: an index, a time position, a repeat mode, an item list, an
 * insert-before value and a shuffle flag, with the shared payload. Every scalar is boxed, so any
 * may be null. writeToParcel emits the bundle as field 2 and these six values as fields 3 to 8,
 * writing items with writeTypedList.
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

public final class QueueUpdateRequestData extends BaseParcelable implements MediaRequest {

   public static final Tag logger = new Tag("QueueUpdateReqData", (String)null);
   public static final Parcelable.Creator<QueueUpdateRequestData> CREATOR = new TypedParcelCreator(14);
   public final BundleWrapper payload;
   public final Integer index;
   public final Long position;
   public final Integer repeatMode;
   public final List items;
   public final Integer insertBefore;
   public final Boolean shuffle;
   public Bundle extras;


   /**
    * Parameters after the payload come in the same order as their field numbers 3 to 8 in
    * writeToParcel.
    */
   public QueueUpdateRequestData(BundleWrapper payload, Integer index, Long position, Integer repeatMode, ArrayList items, Integer insertBefore, Boolean shuffle) {
      this.payload = payload;
      this.index = index;
      this.position = position;
      this.repeatMode = repeatMode;
      this.items = items;
      this.insertBefore = insertBefore;
      this.shuffle = shuffle;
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
      // extras is overwritten with a freshly built bundle on every write.
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      MediaSource.writeInteger(parcel, 3, this.index);
      MediaSource.writeLong(parcel, 4, this.position);
      MediaSource.writeInteger(parcel, 5, this.repeatMode);
      MediaSource.writeTypedList(parcel, 6, this.items);
      MediaSource.writeInteger(parcel, 7, this.insertBefore);
      // The shuffle flag is the last field; the object header is closed only after it.
      MediaSource.writeBoolean(parcel, 8, this.shuffle);
      MediaSource.endObjectHeader(parcel, start);
   }
}
