/* Stand-in for the Cast framework's MediaLoadRequestData (a device framework): what a LOAD carries. */
package com.google.android.gms.cast;

public final class LoadRequest {
    public final MediaInfo mediaInfo;
    public final boolean autoplay;
    public final long currentTime;

    public LoadRequest(MediaInfo mediaInfo, boolean autoplay, long currentTime) {
        this.mediaInfo = mediaInfo;
        this.autoplay = autoplay;
        this.currentTime = currentTime;
    }
}
