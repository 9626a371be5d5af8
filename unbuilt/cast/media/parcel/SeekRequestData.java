/*
 * Seek request that holds a resume state, a target position and a resume time alongside the shared
 * payload. resumeState is a primitive int written raw after a fixed-size header. The two Long
 * values are boxed, written with writeLong, and may be null. Fields run from 2 (the bundle) to 5
 * (the resume time).
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import app.tasks2.Tag;
import parcel.BaseParcelable;
import proxy.MediaSource;

public final class SeekRequestData extends BaseParcelable implements MediaRequest {

   public static final Tag logger = new Tag("SeekReq", (String)null);
   public static final Parcelable.Creator<SeekRequestData> CREATOR = new TypedParcelCreator(15);
   public final BundleWrapper payload;
   public final int resumeState;
   public final Long position;
   public final Long resumeTime;
   public Bundle extras;


   public SeekRequestData(BundleWrapper payload, int resumeState, Long position, Long resumeTime) {
      this.payload = payload;
      this.resumeState = resumeState;
      this.position = position;
      // No range check is made on resumeState or on either time; the values go to the parcel as
      // given.
      this.resumeTime = resumeTime;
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
      // Rebuilding the bundle first keeps the parcel in step with the payload, and the bundle is
      // left in extras.
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      // field 3 is a plain 4-byte int written right after its header
      MediaSource.writeFixedHeader(parcel, 3, 4);
      parcel.writeInt(this.resumeState);
      MediaSource.writeLong(parcel, 4, this.position);
      MediaSource.writeLong(parcel, 5, this.resumeTime);
      MediaSource.endObjectHeader(parcel, start);
   }
}
