/*
 * Carries a media id and a title with the shared payload, and exposes the payload's header and
 * timestamp. Unlike most requests here, the payload bundle is written as field 1, with the id and
 * title as fields 2 and 3.
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import parcel.BaseParcelable;
import proxy.MediaSource;

public final class MediaTextRequestData extends BaseParcelable implements MediaRequest {

   public static final Parcelable.Creator<MediaTextRequestData> CREATOR = new TypedParcelCreator(2);
   public final BundleWrapper payload;
   public final String mediaId;
   public final String title;
   public Bundle extras;


   public MediaTextRequestData(BundleWrapper payload, String mediaId, String title) {
      this.payload = payload;
      this.mediaId = mediaId;
      this.title = title;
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
      // Numbering starts at 1 here, so this layout differs from classes that put the bundle at 2.
      // Changing an id changes what a reader finds under that number.
      MediaSource.writeBundle(parcel, 1, this.extras);
      MediaSource.writeString(parcel, 2, this.mediaId);
      MediaSource.writeString(parcel, 3, this.title);
      MediaSource.endObjectHeader(parcel, start);
   }
}
