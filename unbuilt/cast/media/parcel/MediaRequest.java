package cast.media.parcel;

import com.google.android.gms.internal.cast_tv.k4_2;

import ads.AdRequest;

/**
 * Request contract that adds a header getter to AdRequest.
 */
public interface MediaRequest extends AdRequest {
   k4_2 getHeader();
}
