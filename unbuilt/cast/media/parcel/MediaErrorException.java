package cast.media.parcel;

import com.google.android.gms.cast.MediaError;

/**
 * Checked exception that carries a MediaError, so a catcher can read the error.
 */
public final class MediaErrorException extends Exception {
   public final MediaError mediaError;


   public MediaErrorException(MediaError mediaError) {
      this.mediaError = mediaError;
   }
}
