/*
 * Holds a repeat mode and an optional start and end index alongside the shared payload. repeatMode
 * is a primitive int written raw after a fixed header. The two boxed indexes go through
 * writeInteger and may be null. Fields run from 2 (the payload bundle) to 5 (the end index).
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import parcel.BaseParcelable;
import proxy.MediaSource;

public final class PlaybackRequestData extends BaseParcelable implements MediaRequest {
   public static final Parcelable.Creator<PlaybackRequestData> CREATOR = new TypedParcelCreator(5);
   public final BundleWrapper payload;
   public final int repeatMode;
   public final Integer startIndex;
   public final Integer endIndex;
   public Bundle extras;


   public PlaybackRequestData(BundleWrapper payload, int repeatMode, Integer startIndex, Integer endIndex) {
      this.payload = payload;
      this.repeatMode = repeatMode;
      // Nothing ties startIndex to endIndex; either may be null, and they are never compared with
      // each other.
      this.startIndex = startIndex;
      this.endIndex = endIndex;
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
      // The bundle is rebuilt here on every write and left in extras.
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      // field 3 is a plain 4-byte int written right after its header
      MediaSource.writeFixedHeader(parcel, 3, 4);
      parcel.writeInt(this.repeatMode);
      MediaSource.writeInteger(parcel, 4, this.startIndex);
      MediaSource.writeInteger(parcel, 5, this.endIndex);
      MediaSource.endObjectHeader(parcel, start);
   }
}
