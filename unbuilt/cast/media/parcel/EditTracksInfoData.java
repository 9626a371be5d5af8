/*
 * Carries a track edit request on top of the shared payload: which track ids to touch, the content
 * they belong to, a text track style and two optional flags. Header and timestamp come from the
 * payload. writeToParcel places the payload bundle as field 2 and the remaining values as fields 3
 * to 7, all inside one object header.
 */
package cast.media.parcel;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import com.google.android.gms.internal.cast_tv.k4_2;

import ads.TrackStyle;
import app.tasks2.Tag;
import parcel.BaseParcelable;
import proxy.MediaSource;

public final class EditTracksInfoData extends BaseParcelable implements MediaRequest {

   public static final Tag logger = new Tag("EdtTrkInfoData", (String)null);
   public static final Parcelable.Creator<EditTracksInfoData> CREATOR = new TypedParcelCreator(4);
   public final BundleWrapper payload;
   public final long[] trackIds;
   public final TrackStyle style;
   public final String contentId;
   /**
    * Both flags are boxed, so either may be null.
    */
   public final Boolean active;
   public final Boolean selected;
   public Bundle extras;


   public EditTracksInfoData(BundleWrapper payload, long[] trackIds, String contentId, TrackStyle style, Boolean active, Boolean selected) {
      this.payload = payload;
      this.trackIds = trackIds;
      this.contentId = contentId;
      this.style = style;
      this.active = active;
      this.selected = selected;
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
      // Regenerated before each write, so the parcel reflects the payload's current state, and
      // extras is overwritten with it.
      this.extras = this.payload.toBundle();
      int start = MediaSource.beginObjectHeader(parcel, 20293);
      MediaSource.writeBundle(parcel, 2, this.extras);
      MediaSource.writeLongArray(parcel, 3, this.trackIds);
      MediaSource.writeString(parcel, 4, this.contentId);
      // The style is nested as its own parcelable and receives the caller's flags unchanged.
      MediaSource.writeParcelable(parcel, 5, this.style, flags);
      MediaSource.writeBoolean(parcel, 6, this.active);
      MediaSource.writeBoolean(parcel, 7, this.selected);
      MediaSource.endObjectHeader(parcel, start);
   }
}
