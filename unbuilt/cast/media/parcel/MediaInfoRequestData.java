/*
 * Pairs a media id and an optional enabled flag with the shared payload, and exposes the payload's
 * header and timestamp. When parcelled, the payload bundle becomes field 2, the id field 3 and the
 * flag field 4.
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import parcel.BaseParcelable;
import proxy.MediaSource;

public final class MediaInfoRequestData extends BaseParcelable implements MediaRequest {

   public static final Parcelable.Creator<MediaInfoRequestData> CREATOR = new TypedParcelCreator(3);
   public final BundleWrapper payload;
   public final String mediaId;
   public final Boolean enabled;
   public Bundle extras;


   public MediaInfoRequestData(BundleWrapper payload, String mediaId, Boolean enabled) {
      this.payload = payload;
      this.mediaId = mediaId;
      this.enabled = enabled;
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
      // Converting the payload first means each write reflects its current contents, and extras
      // keeps that last bundle.
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      MediaSource.writeString(parcel, 3, this.mediaId);
      MediaSource.writeBoolean(parcel, 4, this.enabled);
      MediaSource.endObjectHeader(parcel, start);
   }
}
