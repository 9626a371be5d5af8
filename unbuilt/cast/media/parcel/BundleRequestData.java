/*
 * Wraps a Bundle-backed payload as a parcelable media request. The header and timestamp are read
 * straight from the payload, and writing to a parcel stores only the payload, turned back into a
 * Bundle. Callers can pass either an existing BundleWrapper or a raw Bundle, which is wrapped
 * first.
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import parcel.BaseParcelable;
import parcelables.MultiParcelCreator;
import proxy.MediaSource;

public final class BundleRequestData extends BaseParcelable implements MediaRequest {
   /**
    * Uses MultiParcelCreator, where the sibling request classes use TypedParcelCreator.
    */
   public static final Parcelable.Creator<BundleRequestData> CREATOR = new MultiParcelCreator(29);
   public final BundleWrapper payload;
   public Bundle extras;


   public BundleRequestData(BundleWrapper payload) {
      this.payload = payload;
   }

   public BundleRequestData(Bundle bundle) {
      this.payload = new BundleWrapper(bundle);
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
      // The bundle is rebuilt on every write and cached in extras, so extras reflects the payload
      // only as of the latest writeToParcel call.
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      MediaSource.endObjectHeader(parcel, start);
   }
}
