/*
 * Runs playback on the receiving end of a Cast session. On a start command with no source loaded,
 * it takes the media of the last LOAD from SessionHolder and registers a message callback and a
 * session listener, both of which onDestroy removes. It then decodes the LOAD's custom data into
 * CastLoadCustomData and starts one PendingRequest per subtitle file id; PlaylistResolveCallback
 * receives the collected results. publishMediaState sends a JSON MediaInfo3 snapshot of the player
 * on the same namespace. metadataPending holds that snapshot back until the first onPlay after a
 * start; after that, each onReady sends it again.
 */
package com.rentevan.playback;


import kotlin.jvm.internal.Intrinsics;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import cast.StatusCallback;



import com.google.android.gms.cast.MediaInfo;


import player.dto.CastLoadCustomData;
import player.dto.MediaInfo3;
import app.tv.SessionHolder;
import com.google.android.gms.cast.LoadRequest;
import kotlinx.serialization.json.Json;
import player.dto.PlayerSettings;



import app.home.CastSessionListener;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;


import lifecycle.LifecycleObserverHelper;

import org.json.JSONObject;

import app.playback.BasePlaybackService;
import app.playback.PlaylistResolveCallback;

import app.player2.BasePlayer;


import resource.PendingRequest;



import app.source.UriSource;

public final class CastReceiverPlaybackService extends BasePlaybackService {
    public static final int DEFAULT_CODE;
    /**
     * Taken from bufferingStatusFromSender; while true, onProgress bypasses the base progress
     * handling.
     */
    public boolean isLive;
    public Uri mediaUri;
    public PlayerSettings playlist;
    /**
     * Title of the LOAD media; getMediaType prefers it over the current URI.
     */
    public String mediaTitle = null;
    /**
     * Set again on every non-null start command and cleared by the first onPlay that follows it.
     */
    public boolean metadataPending = true;

    /**
     * Stored by saveSubtitleEncoding and returned by getSubtitleEncoding; empty until saved.
     */
    public String playbackLabel = "";
    /**
     * A single instance, so the remove in onDestroy matches the add in onStartCommand.
     */
    public final CastSessionListener statusListener = new CastSessionListener(this, 1);

    static {
        DEFAULT_CODE = 0;
    }

    public static MediaInfo getCurrentMediaInfo() {
        // The media of the LOAD the receiver context last handed over; null before any.
        LoadRequest request = SessionHolder.mediaManager.currentLoad;
        return request != null ? request.mediaInfo : null;
    }

    public static SessionHolder getCastContext() {
        SessionHolder sessionManager = SessionHolder.instance;
        // Throws NullPointerException if the holder has no instance yet, instead of returning
        // null.
        Intrinsics.checkNotNullExpressionValue(sessionManager, "getInstance()");
        return sessionManager;
    }

    @Override // app.playback.BasePlaybackService
    public final String getMediaType() {
        // Falls back from the LOAD title to the player's current URI, and then to an empty string.
        String str = this.mediaTitle;
        if (str != null) {
            return str;
        }
        String currentUri = getCurrentUri();
        return currentUri == null ? "" : currentUri;
    }

    @Override // app.playback.BasePlaybackService
    public final String getSubtitleEncoding() {
        return this.playbackLabel;
    }

    @Override // app.playback.BasePlaybackService
    public final void onPlay() {
        super.onPlay();
        // Only the first play after a start publishes; later updates come from onReady.
        if (this.metadataPending) {
            this.metadataPending = false;
            publishMediaState();
        }
    }

    @Override // app.playback.BasePlaybackService
    public final void onProgress(int i) {
        if (this.isLive) {
            // A live stream forwards only progress 0, reported as buffering; every other value is
            // dropped.
            if (i == 0) {
                updateBuffering(0, true);
                return;
            }
            return;
        }
        super.onProgress(i);
    }

    @Override // app.playback.BasePlaybackService
    public final void onReady() {
        // Before the first play, readiness does not publish, so the sender gets no snapshot until
        // playback has begun.
        if (!this.metadataPending) {
            publishMediaState();
        }
    }

    @Override // app.playback.BasePlaybackService, android.app.Service
    public final void onDestroy() {
        SessionHolder castContext = getCastContext();
        String str = "urn:x-cast:com.rentevan";
        // The namespace and listener must be the same ones registered in onStartCommand, or the
        // removal does nothing.
        castContext.messageCallbacks.remove(str);
        getCastContext().listeners.remove(this.statusListener);
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            readIntentExtras(intent);
            this.metadataPending = true;
            BasePlayer basePlayer = this.player;
            // Only the first start, before the player has a source, sets up media; later starts
            // just re-read the extras and re-arm metadataPending.
            if ((basePlayer != null ? basePlayer.source : null) == null) {
                // A missing "Uri" extra leaves this null, and the service stops below, after the
                // callbacks are registered, so onDestroy still has them to remove.
                this.mediaUri = (intent.hasExtra("Uri") ? Uri.parse(intent.getStringExtra("Uri")) : null);
                MediaInfo currentMediaInfo = getCurrentMediaInfo();
                String str = null;
                if (currentMediaInfo != null) {
                    str = currentMediaInfo.title;
                }
                this.mediaTitle = str;
                SessionHolder castContext = getCastContext();
                String str2 = "urn:x-cast:com.rentevan";
                StatusCallback statusCallback = new StatusCallback(4, this);
                castContext.messageCallbacks.put(str2, statusCallback);
                getCastContext().listeners.add(this.statusListener);
                if (this.mediaUri == null) {
                    stopSelf();
                } else {
                    MediaInfo currentMediaInfo2 = getCurrentMediaInfo();
                    JSONObject jSONObject = currentMediaInfo2 != null ? currentMediaInfo2.customData : null;
                    UriSource uriSource = null;
                    // Missing custom data, a null string or a decode failure all report
                    // err_media_player and stop the service.
                    if (jSONObject == null) {
                        setError(getString(com.rentevan.R.string.err_media_player));
                        stopSelf();
                    } else {
                        String jSONObject2 = jSONObject.toString();
                        if (jSONObject2 == null) {
                            setError(getString(com.rentevan.R.string.err_media_player));
                            stopSelf();
                        } else {
                            Object parsed;
                            try {
                                // Decode exceptions are printed and turned into null, so they fall
                                // into the error branch below.
                                parsed = Json.Default.decodeFromString(CastLoadCustomData.Companion.serializer(), jSONObject2);
                            } catch (Exception e) {
                                e.printStackTrace();
                                parsed = null;
                            }
                            CastLoadCustomData castLoadCustomData = (CastLoadCustomData) parsed;
                            if (castLoadCustomData == null) {
                                setError(getString(com.rentevan.R.string.err_media_player));
                                stopSelf();
                            } else {
                                Uri uri = this.mediaUri;
                                if (uri != null) {
                                    uriSource = new UriSource(uri);
                                }
                                this.isLive = castLoadCustomData.bufferingStatusFromSender;
                                PlayerSettings playerSettings = castLoadCustomData.playerSettings;
                                String str3 = castLoadCustomData.subtitleEncoding;
                                // Without player settings the subtitle id list is empty.
                                List list = playerSettings != null ? playerSettings.subtitleFiles : null;
                                if (list == null) {
                                    list = kotlin.collections.CollectionsKt.emptyList();
                                }
                                PlaylistResolveCallback playlistResolveCallback = new PlaylistResolveCallback(list, this, uriSource, str3, playerSettings);
                                LifecycleObserverHelper lifecycleObserverHelper = new LifecycleObserverHelper();
                                lifecycleObserverHelper.callback = playlistResolveCallback;
                                lifecycleObserverHelper.ids = list;
                                lifecycleObserverHelper.results = new LinkedHashMap();
                                List list2 = (List) lifecycleObserverHelper.ids;
                                // Sizes the map for the default 0.75 load factor with a floor of
                                // 16; for example 6 ids give 6*4/3+1 = 9, raised to 16, while 30
                                // ids give 41.
                                int capacity = list2.size() * 4 / 3 + 1;
                                LinkedHashMap linkedHashMap = new LinkedHashMap(capacity < 16 ? 16 : capacity);
                                for (Object obj : list2) {
                                    // Entries are keyed by id, so duplicate ids collapse into one
                                    // request.
                                    linkedHashMap.put(obj, new PendingRequest((String) obj, this, lifecycleObserverHelper));
                                }
                                lifecycleObserverHelper.pending = linkedHashMap;
                                ((Map) lifecycleObserverHelper.results).clear();
                                // With no ids, the callback runs at once with an empty map;
                                // otherwise every pending request is started.
                                if (((Map) lifecycleObserverHelper.pending).isEmpty()) {
                                    ((PlaylistResolveCallback) lifecycleObserverHelper.callback).invoke(kotlin.collections.MapsKt.emptyMap());
                                } else {
                                    Iterator it = ((Map) lifecycleObserverHelper.pending).entrySet().iterator();
                                    while (it.hasNext()) {
                                        ((PendingRequest) ((Map.Entry) it.next()).getValue()).start();
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // The base service handles every command, including null intents and the stopping paths.
        super.onStartCommand(intent, flags, startId);
        // 2 is START_NOT_STICKY, so the system does not restart the service after killing it.
        return 2;
    }

    @Override // app.playback.BasePlaybackService
    public final Object restoreStateAsync(kotlin.coroutines.Continuation serviceSuspendContinuation) {
        // Returns the current playlist field directly, without suspending.
        return this.playlist;
    }

    @Override // app.playback.BasePlaybackService
    public final void saveSubtitleEncoding(String str) {
        Intrinsics.checkNotNullParameter(str, "<set-?>");
        this.playbackLabel = str;
    }

    /** A subtitle file that a sender added, once downloaded, goes to the player. */
    public final void onFileDownloaded(java.io.File file) {
        addSubtitleFile(file);
    }

    public final void publishMediaState() {
        // Without a player, the snapshot carries empty track and subtitle lists, null info, index
        // and count 0, and total length 0.
        long duration = getDuration();
        BasePlayer basePlayer = this.player;
        List emptyList = kotlin.collections.CollectionsKt.emptyList();
        List tracks = basePlayer != null ? basePlayer.getTracks() : null;
        if (tracks == null) {
            tracks = emptyList;
        }
        BasePlayer basePlayer2 = this.player;
        List subtitles = basePlayer2 != null ? basePlayer2.getSubtitles() : null;
        if (subtitles != null) {
            emptyList = subtitles;
        }
        BasePlayer basePlayer3 = this.player;
        MediaInfo3 mediaState = new MediaInfo3(duration, tracks, emptyList, basePlayer3 != null ? basePlayer3.getInfo() : null, basePlayer3 != null ? basePlayer3.getIndex() : 0, basePlayer3 != null ? basePlayer3.getCount() : 0, basePlayer3 != null ? basePlayer3.getTotalLength() : 0L);
        // Serialized with the default Json instance and sent on the service's namespace with a
        // null second argument.
        getCastContext().send("urn:x-cast:com.rentevan", null, Json.Default.encodeToString(MediaInfo3.Companion.serializer(), mediaState));
    }
}
