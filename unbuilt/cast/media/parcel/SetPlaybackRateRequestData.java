/*
 * Carries an optional playback rate and volume with the shared payload. A static block checks a
 * log tag string before CREATOR is assigned. As in the text request, the payload bundle goes in
 * field 1, with the rate and volume as fields 2 and 3.
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import common.ParcelReader;
import parcel.BaseParcelable;
import proxy.MediaSource;

public final class SetPlaybackRateRequestData extends BaseParcelable implements MediaRequest {

   public static final Parcelable.Creator<SetPlaybackRateRequestData> CREATOR;
   public final BundleWrapper payload;
   /**
    * Unlike most fields here, the rate and volume are not final, so changing them after
    * construction changes the next write.
    */
   public Double playbackRate;
   public Double volume;
   public Bundle extras;

   static {
      ParcelReader.requireNonEmpty("SetPlbkRateReq", "The log tag cannot be null or empty.");
      // Assigned after the tag check, inside the same static initializer.
      CREATOR = new TypedParcelCreator(16);
   }


   public SetPlaybackRateRequestData(BundleWrapper payload, Double playbackRate, Double volume) {
      this.payload = payload;
      this.playbackRate = playbackRate;
      this.volume = volume;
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
      // extras is replaced with the payload's current bundle before each write.
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 1, this.extras);
      MediaSource.writeDouble(parcel, 2, this.playbackRate);
      MediaSource.writeDouble(parcel, 3, this.volume);
      MediaSource.endObjectHeader(parcel, start);
   }
}
