/*
 * Ties a ResultListener key to the shared payload and gives the pair value equality. Two instances
 * are equal when their payload session ids are equivalent and their keys match. When parcelled,
 * the payload bundle is field 2 and the key is a nested parcelable in field 3.
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import java.util.Arrays;

import app.ads.ResultListener;
import common.ParcelReader;
import parcel.BaseParcelable;
import proxy.MediaSource;
import util.ValueComparator;

public final class MediaSessionRequestData extends BaseParcelable implements MediaRequest {
   public static final Parcelable.Creator<MediaSessionRequestData> CREATOR = new TypedParcelCreator(1);
   public final ResultListener sessionKey;
   public final BundleWrapper payload;
   public Bundle extras;


   public MediaSessionRequestData(BundleWrapper payload, ResultListener sessionKey) {
      this.payload = payload;
      this.sessionKey = sessionKey;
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
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof MediaSessionRequestData)) {
         return false;
      } else {
         MediaSessionRequestData that = (MediaSessionRequestData)other;
         // Header and timestamp are ignored, so two requests for the same session and key compare
         // equal even if they were made at different times.
         return ValueComparator.areEquivalent(this.payload.sessionId, that.payload.sessionId) && ParcelReader.equal(this.sessionKey, that.sessionKey);
      }
   }

   @Override
   public final int hashCode() {
      // Hashes the same two inputs that equals compares; the session id is turned into a string
      // first.
      return Arrays.hashCode(new Object[]{this.sessionKey, String.valueOf(this.payload.sessionId)});
   }

   @Override
   public final void writeToParcel(Parcel parcel, int flags) {
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      MediaSource.writeParcelable(parcel, 3, this.sessionKey, flags);
      MediaSource.endObjectHeader(parcel, start);
   }
}
