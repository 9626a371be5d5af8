/*
 * Holds an ad tag URL and an ad response, either of which may be null, as an immutable value. It
 * can be compared, hashed, turned into JSON and written to a Parcel, with CREATOR reading it back.
 * equals and hashCode use the same two fields, so equal requests hash alike.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Arrays;

import org.json.JSONException;
import org.json.JSONObject;

import app.parcel.ParcelableBase;

import app.tasks2.ObjectUtils;

import proxy.MediaSource;

public final class AdsRequest extends ParcelableBase {
    public static final Parcelable.Creator<AdsRequest> CREATOR = new ParcelCreator(11);
    public final String adTagUrl;
    public final String adsResponse;

    public AdsRequest(String adTagUrl, String adsResponse) {
        this.adTagUrl = adTagUrl;
        this.adsResponse = adsResponse;
    }

    /**
     * Fields are compared with a null-aware helper, so two requests with both fields null are
     * equal.
     */
    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AdsRequest)) {
            return false;
        }
        AdsRequest adsRequest = (AdsRequest)other;
        return ObjectUtils.equal(this.adTagUrl, adsRequest.adTagUrl) && ObjectUtils.equal(this.adsResponse, adsRequest.adsResponse);
    }

    /**
     * Omits a key when its field is null, so a request with both fields null yields an empty
     * object; a JSONException from put is caught, and whatever was added before it is still
     * returned.
     */
    public final JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            String adTagUrl = this.adTagUrl;
            if(adTagUrl != null) {
                json.put("adTagUrl", adTagUrl);
            }
            String adsResponse = this.adsResponse;
            if(adsResponse != null) {
                json.put("adsResponse", adsResponse);
            }
        } catch (JSONException ignored) {
        }
        return json;
    }

    @Override
    public final int hashCode() {
        return Arrays.hashCode(new Object[]{
            this.adTagUrl,
            this.adsResponse
        });
    }

    /**
     * Writes the fields under ids 2 and 3 between beginObject and endObject, which needs the value
     * beginObject returned; the reader must use the same ids.
     */
    @Override // android.os.Parcelable
    public final void writeToParcel(Parcel parcel, int flags) {
        int header = MediaSource.beginObject(parcel, 20293);
        MediaSource.writeString(parcel, 2, this.adTagUrl);
        MediaSource.writeString(parcel, 3, this.adsResponse);
        MediaSource.endObject(parcel, header);
    }
}
