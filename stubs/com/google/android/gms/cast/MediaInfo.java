/* Stand-in for the Cast framework's MediaInfo (a device framework): what media a LOAD names. */
package com.google.android.gms.cast;

public final class MediaInfo {
    public final String contentId;
    public final int streamType;
    public final String contentType;
    public final String title;
    public final org.json.JSONObject customData;

    public MediaInfo(String contentId, int streamType, String contentType, String title, org.json.JSONObject customData) {
        this.contentId = contentId;
        this.streamType = streamType;
        this.contentType = contentType;
        this.title = title;
        this.customData = customData;
    }
}
