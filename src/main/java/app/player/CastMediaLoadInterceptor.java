/*
 * Plays cast load requests locally: onLoad reads the content id from the request's media info,
 * parses it into a Uri, passes it to the player activity's startPlayback, and returns the same
 * request object unchanged.
 */
package app.player;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.BaseBundle;
import android.text.TextUtils;
import android.util.Log;

import com.rentevan.gui.player.PlayerActivity;
import com.google.android.gms.cast.LoadRequest;
import com.google.android.gms.cast.MediaInfo;

import app.tv.MediaLoadCommandCallback;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

/**
 * Intercepts cast load requests and plays the requested media locally. (The receiver library's
 * rebuild of its media status from the request is in CastMediaLoadInterceptor.library.java.)
 */
public final class CastMediaLoadInterceptor extends MediaLoadCommandCallback {
    public final PlayerActivity activity;

    public CastMediaLoadInterceptor(PlayerActivity playerActivity) {
        this.activity = playerActivity;
    }

    @Override
    public final LoadRequest onLoad(LoadRequest loadRequest) {
        Intrinsics.checkNotNullParameter(loadRequest, "mediaLoadRequestData");
        MediaInfo mediaInfo = loadRequest.mediaInfo;
        Uri uri;
        if (mediaInfo != null) {
            String contentId = mediaInfo.contentId;
            // A null content id parses as an empty Uri, so startPlayback gets a null uri only when
            // the request carries no media info at all.
            uri = Uri.parse(contentId == null ? "" : contentId);
        } else {
            uri = null;
        }
        this.activity.startPlayback(uri, null, null, true);
        return loadRequest;
    }
}
