/*
 * Builds the cast receiver's playlist from a map of download results keyed by id. Ids are looked
 * up in order, results that are SuccessDownloadResult give their file's absolute path, and
 * playback goes on only if every id produced one. On success the service's playlist becomes a copy
 * of the cached settings with these paths, the subtitle encoding is saved for the playlist id, and
 * startCastReceiver is launched on the main dispatcher. Otherwise the service reports a
 * media-player error and stops itself.
 */
package app.playback;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.R;
import com.rentevan.playback.CastReceiverPlaybackService;

import app.resource.SuccessDownloadResult;

import app.source.UriSource;

import player.dto.PlayerSettings;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

public final class PlaylistResolveCallback extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function1 {
    public final List ids;

    public final CastReceiverPlaybackService service;

    public final UriSource resolver;

    public final String playlistId;

    public final PlayerSettings cacheSource;

    public PlaylistResolveCallback(List ids, CastReceiverPlaybackService service, UriSource resolver, String playlistId, PlayerSettings cacheSource) {
        super(1);
        this.ids = ids;
        this.service = service;
        this.resolver = resolver;
        this.playlistId = playlistId;
        this.cacheSource = cacheSource;
    }

    @Override
    public final Object invoke(Object p1) {
        Map downloadResults = (Map) p1;
        Intrinsics.checkNotNullParameter(downloadResults, "downloadResults");
        Iterable idItems = (Iterable) this.ids;
        // Capacity is the id count when ids is a Collection, else 10.
        Collection results = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(idItems, 10));
        for (Object idItem : idItems) {
            String it = (String) idItem;
            // An id with no entry adds null, which the success filter drops, so it counts as a
            // failure.
            results.add(downloadResults.get(it));
        }
        Iterable resultItems = (Iterable) results;
        Collection successes = new ArrayList();
        for (Object resultItem : resultItems) {
            if (resultItem instanceof SuccessDownloadResult) {
                successes.add(resultItem);
            }
        }
        Iterable successItems = (Iterable) successes;
        Collection pathItems = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(successItems, 10));
        for (Object successItem : successItems) {
            SuccessDownloadResult downloaded = (SuccessDownloadResult) successItem;
            pathItems.add(downloaded.file.getAbsolutePath());
        }
        ArrayList paths = (ArrayList) pathItems;
        CastReceiverPlaybackService service = this.service;
        // Example: ids a, b, c with b failed give two paths against three ids, so the whole
        // playlist fails instead of playing part of it.
        if (paths.size() != this.ids.size()) {
            int defaultFlags = CastReceiverPlaybackService.DEFAULT_CODE;
            service.setError(service.getString(R.string.err_media_player));
            service.stopSelf();
        } else {
            PlayerSettings original = this.cacheSource;
            // Without cached settings the playlist is set to null, and the receiver is still
            // launched.
            service.playlist = original != null ? PlayerSettings.copy$default(original, 0L, paths, 15) : null;
            service.saveSubtitleEncoding(this.playlistId);
            // The launch uses a new main-thread scope, so startCastReceiver is dispatched to the
            // main thread and does not run inside this callback.
            kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> CastReceiverStartCoroutineKt.startCastReceiver(service, this.resolver, (kotlin.coroutines.Continuation) c));
        }
        return kotlin.Unit.INSTANCE;
    }
}
