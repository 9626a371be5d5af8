/*
 * Plays a local file or a content URI given in the "Uri" extra. On a start command with no source
 * loaded, it resets progressTracker and builds a PathSource for a file URI, also looking up a
 * TorrentStorage session for that file, or a ContentUriSource for a content URI, after querying
 * its display name and launching startFilePlayback. It then launches finishFilePlayback with the
 * chosen source on the main dispatcher; other schemes report err_unsupported_url and stop. The
 * getters derive the title text, label, size and path from the fields set here.
 */
package com.rentevan.playback;

import kotlin.jvm.internal.Intrinsics;
import android.content.ContentResolver;
import android.content.Intent;
import android.net.Uri;




import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

import app.playback.BasePlaybackService;
import app.playback.FilePlaybackFinishCoroutineKt;
import app.playback.FilePlaybackStartCoroutineKt;

import app.player2.BasePlayer;

import proxy.MediaSource;

import app.recentvideos.TorrentStorage;

import app.resource.MappedRange;
import app.resource.StreamHashing;



import app.source.ContentUriSource;
import app.source.PathSource;

public final class FilePlaybackService extends BasePlaybackService {
    public static final int DEFAULT_CODE;
    public File mediaFile;
    /**
     * Returned as the media source and given the range 0 to 100 on each first start.
     */
    public final MappedRange progressTracker = new MappedRange(100L, 0);
    public Long fileSize = null;
    public String displayName = null;
    public String textContent = null;

    static {
        DEFAULT_CODE = 0;
    }

    @Override // app.playback.BasePlaybackService
    public final MappedRange getMediaSource() {
        return this.progressTracker;
    }

    @Override // app.playback.BasePlaybackService
    public final String getMediaTitle() {
        File file;
        // Uses textContent when set; otherwise it reads the file's text through
        // StreamHashing.readText with the file length on each call. An IOException gives null, and
        // so does a content URI, since mediaFile is then unset.
        String str = this.textContent;
        if (str == null && (file = this.mediaFile) != null) {
            ArrayList arrayList = StreamHashing.items;
            try {
                FileInputStream fileInputStream = new FileInputStream(file);
                long length = file.length();
                str = StreamHashing.readText(fileInputStream, length);
            } catch (IOException unused) {
                str = null;
            }
        }
        return str;
    }

    @Override // app.playback.BasePlaybackService
    public final String getMediaType() {
        // Falls back from the content display name to the current URI, and then to an empty
        // string.
        String str = this.displayName;
        if (str != null) {
            return str;
        }
        String currentUri = getCurrentUri();
        return currentUri == null ? "" : currentUri;
    }

    @Override // app.playback.BasePlaybackService
    public final long getResumePosition() {
        // Prefers fileSize; otherwise the file length, which File.length reports as 0 for a
        // missing file, and 0 when there is no file at all.
        Long l = this.fileSize;
        if (l != null) {
            return l.longValue();
        }
        File file = this.mediaFile;
        return file != null ? file.length() : 0L;
    }

    @Override // app.playback.BasePlaybackService
    public final String getMediaUri() {
        // Set only for file URIs, so content URIs give null.
        File file = this.mediaFile;
        if (file != null) {
            return file.getPath();
        }
        return null;
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            readIntentExtras(intent);
            BasePlayer basePlayer = this.player;
            if ((basePlayer != null ? basePlayer.source : null) == null) {
                // Runs before the source is chosen, so even the unsupported-scheme path has added
                // the range.
                this.progressTracker.addRange(0L, 100L);
                MediaSource mediaSource = null;
                if (intent.hasExtra("Uri")) {
                    Uri parse = Uri.parse(intent.getStringExtra("Uri"));
                    if (parse != null) {
                        String path = parse.getPath();
                        // A file URI needs a non-null path; schemes other than file and content
                        // leave mediaSource null.
                        if (Intrinsics.areEqual(parse.getScheme(), "file") && path != null) {
                            File file = new File(path);
                            this.mediaFile = file;
                            TorrentStorage torrentStorage = TorrentStorage.INSTANCE;
                            this.storage = TorrentStorage.findSessionForFile(file);
                            mediaSource = new PathSource(file);
                        } else if (Intrinsics.areEqual(parse.getScheme(), "content")) {
                            ArrayList arrayList = StreamHashing.items;
                            ContentResolver contentResolver = getContentResolver();
                            Intrinsics.checkNotNullExpressionValue(contentResolver, "contentResolver");
                            this.displayName = StreamHashing.queryDisplayName(contentResolver, parse);
                            // Both the start coroutine and the finish coroutine below are launched
                            // on the main dispatcher for a content URI.
                            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> FilePlaybackStartCoroutineKt.startFilePlayback(this, parse, (kotlin.coroutines.Continuation) c));
                            mediaSource = new ContentUriSource(parse);
                        }
                    }
                }
                if (mediaSource == null) {
                    setError(getString(com.rentevan.R.string.err_unsupported_url));
                    stopSelf();
                } else {
                    final MediaSource source = mediaSource;
                    kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> FilePlaybackFinishCoroutineKt.finishFilePlayback(this, source, (kotlin.coroutines.Continuation) c));
                }
            }
        }
        super.onStartCommand(intent, flags, startId);
        // 2 is START_NOT_STICKY, so the service is not restarted after being killed.
        return 2;
    }
}
