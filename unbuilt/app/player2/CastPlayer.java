package app.player2;

import android.os.Looper;

import app.ads.CastClient;
import app.cast.CastManager;
import app.cast2.CastConnector;
import app.cast2.StreamingServer;
import app.collections.ClassRefs;
import app.network.ResultCallback;
import app.playback.BasePlaybackService;
import app.tasks.TaskCallback;

import castmedia.MediaClient;
import castmedia.MediaRunnable;
import castmedia.ResultSource;

import com.google.android.gms.common.api.Status;

import coroutines.CallbackRemote;
import coroutines.DispatcherRegistry;

import dispatch.DispatcherSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kcollections.CollectionSizes;
import kcollections.EmptyItems;

import app.source.BlockMediaSource;

import org.json.JSONObject;

import parcel.ParcelReader;

import pending.MainExecutor;
import pending.PendingTask;

import player.dto.AddFileMessage;
import player.dto.CastLoadCustomData;
import player.dto.LoadMessage;
import player.dto.MediaInfo2;
import player.dto.MediaInfo3;
import player.dto.PlayerCommand;
import player.dto.PlayerSettings;
import player.dto.RepeatMessage;
import player.dto.SeekMessage;
import player.dto.SetIndexMessage;
import player.dto.VideoSize;
import player.dto.VolumeMessage;

import runtime.KotlinSupport;

import scheduling.WorkerDispatcher;

import scopes.ScopeFactory;

import serialization.JsonCodec;

import urls.UrlHelper;

/**
 * A player for a cast receiver. Commands travel as JSON on a custom namespace, and local subtitle
 * files are served over the cast connector's HTTP server.
 */
public final class CastPlayer extends CommonPlayer {
    public final CastConnector castController;
    public MediaInfo3 mediaInfo;
    public int nextFileId;
    public Integer volumeLevel;

    public CastPlayer(BasePlaybackService callback, CastManager castManager) {
        super(callback, castManager);
        castController = new CastConnector(this, castManager);
    }

    @Override
    public final void setAudioTrack(int audioTrack) {
    }

    @Override
    public final void load() {
        Object companion = LoadMessage.Companion;
        String playerTitle = title;
        // Nothing is sent until a title has been set.
        if (playerTitle == null) {
            return;
        }
        LoadMessage loadMessage = new LoadMessage(playerTitle);
        sendMessage(loadMessage);
    }

    @Override
    public final JSONObject toJson() {
        try {
            PlayerSettings settings = queue;
            PlayerSettings copy;
            if (settings != null) {
                List subtitleFiles = settings.subtitleFiles;
                List files;
                if (subtitleFiles != null) {
                    Iterable paths = (Iterable) subtitleFiles;
                    // Each serveFile call registers a new stream. Calling toJson twice therefore
                    // serves the same files again under new paths.
                    ArrayList urls = new ArrayList<>(CollectionSizes.sizeOrDefault(paths, 10));
                    files = urls;
                    for (String file : (Iterable<String>) paths) {
                        urls.add(serveFile(new File(file)));
                    }
                } else {
                    files = EmptyItems.instance;
                }
                // The served URLs go into the copy. The stored settings keep their local paths.
                copy = PlayerSettings.copyWith(settings, 0L, files, 15);
            } else {
                copy = null;
            }

            String playerTitle = this.title;
            String name = playerTitle == null ? "" : playerTitle;
            boolean isBlock = source instanceof BlockMediaSource;
            CastLoadCustomData data = new CastLoadCustomData(copy, name, isBlock);
            JsonCodec codec = JsonCodec.instance;
            String json = codec.toJson(CallbackRemote.getAdapter(codec.typeFactory, ClassRefs.of(CastLoadCustomData.class)), data);
            return new JSONObject(json);
        } catch (Throwable ex) {
            // Any failure, checked or unchecked, propagates as it is without being wrapped.
            throw sneakyThrow(ex);
        }
    }

    @Override
    public final StreamingServer getController() {
        return castController;
    }

    @Override
    public final void onEndReached(boolean release) {
        // A volume set earlier is sent again while the receiver has media, before the shared end
        // handling runs.
        if (castController.hasMedia()) {
            Integer level = volumeLevel;
            if (level != null) {
                int value = level.intValue();
                VolumeMessage volumeMessage = new VolumeMessage(value, false);
                sendMessage(volumeMessage);
            }
        }
        super.onEndReached(release);
    }

    @Override
    public final void onMessage(String msg) {
        KotlinSupport.checkParameter("msg", msg);
        Object parsed;
        // Unparseable messages are logged and ignored, and the previous mediaInfo is kept.
        try {
            JsonCodec instance = JsonCodec.instance;
            parsed = instance.fromJson(CallbackRemote.getAdapter(instance.typeFactory, ClassRefs.of(MediaInfo3.class)), msg);
        } catch (Exception e) {
            e.printStackTrace();
            parsed = null;
        }

        MediaInfo3 media = (MediaInfo3) parsed;
        if (media != null) {
            this.mediaInfo = media;
            // The first valid message creates a missing queue. With queue still null, the getters
            // fall back to the mediaInfo just stored.
            if (this.queue == null) {
                this.queue = new PlayerSettings(this.getIndex(), this.getCount(), 0L, this.getTotalLength(), EmptyItems.instance);
            }
        }
    }

    public final String serveFile(File file) {
        // The id grows by one per call, so three files get ids 0, 1 and 2 under /sub/.
        String relativePath = UrlHelper.subPath("/sub/", nextFileId++);
        CastConnector.addStream(castController, relativePath, file, null, file.getName(), 4);
        StreamingServer server = castController;
        // This is the absolute URL the receiver fetches, built from the server's host and port.
        return UrlHelper.join("http://" + server.host + ":" + server.port, relativePath);
    }

    public final void sendMessage(PlayerCommand command) {
        JsonCodec instance = JsonCodec.instance;
        String json = instance.toJson(CallbackRemote.getAdapter(instance.typeFactory, ClassRefs.of(PlayerCommand.class)), command);

        StreamingServer server = castController;
        CastManager castManager = server.castManager;
        // This must run on the main thread. With no cast client, a failure result is posted to the
        // main looper instead.
        ParcelReader.checkMainThread("Must be called from the main thread.");
        CastClient castClient = castManager.castClient;
        if (castClient == null) {
            // No connected cast session: report the failure on the main looper
            Status status = new Status(17, null, null, null);
            new ResultSource(Looper.getMainLooper()).setResult(status);
        } else {
            // Completion and failure both report into the same ResultSource.
            PendingTask task = castClient.sendMessage("urn:x-cast:com.rentevan", json);
            ResultSource resultSource = new ResultSource(0);
            ResultCallback resultCallback = new ResultCallback(resultSource);
            task.addCompletionListener(MainExecutor.INSTANCE, resultCallback);
            task.addFailureListener(new TaskCallback(resultSource, 27));
        }
    }

    @Override
    public final boolean addFile(File file) {
        // Null or missing files are rejected before any stream is registered or message sent.
        if (file == null || !file.exists()) {
            return false;
        }
        AddFileMessage addFileMessage = new AddFileMessage(serveFile(file));
        sendMessage(addFileMessage);
        PlayerSettings settings = queue;
        if (settings != null) {
            Collection files = (Collection) settings.subtitleFiles;
            String absolutePath = file.getAbsolutePath();
            KotlinSupport.checkParameter("<this>", files);
            // The list is replaced by a copy with the new path appended, not changed in place.
            ArrayList list = new ArrayList<>(files.size() + 1);
            list.addAll(files);
            list.add(absolutePath);
            settings.subtitleFiles = list;
        }
        PlayerSettings settings2 = queue;
        if (settings2 != null) {
            // This becomes the number of subtitles in the last mediaInfo, or 1 when there are
            // none. For example, 2 known subtitles gives 2.
            int spuTrack = 1;
            MediaInfo3 info = mediaInfo;
            if (info != null) {
                List spuTracks = info.subtitles;
                if (spuTracks != null && !spuTracks.isEmpty()) {
                    spuTrack = spuTracks.size();
                }
            }
            settings2.spuTrack = spuTrack;
        }
        return true;
    }

    @Override
    public final void setVolume(int volume) {
        // Volume is handled only for block sources. The level is kept so onEndReached can send it
        // again.
        if (!(source instanceof BlockMediaSource)) {
            return;
        }
        volumeLevel = volume;
        VolumeMessage volumeMessage = new VolumeMessage(volume, false);
        sendMessage(volumeMessage);
    }

    @Override
    public final void resetVolume() {
        if (!(source instanceof BlockMediaSource)) {
            return;
        }
        volumeLevel = null;
        // Reset sends 100 with the flag set and forgets the stored level, so it is no longer
        // re-sent.
        VolumeMessage volumeMessage = new VolumeMessage(100, true);
        sendMessage(volumeMessage);
    }

    @Override
    public final void disconnect() {
        castController.disconnect();
    }

    @Override
    public final void onReleased() {

    }

    @Override
    public final int getIndex() {
        // While a queue exists, its fields take precedence. Otherwise mediaInfo is used, and with
        // neither this returns 1.
        if (queue != null) {
            return queue.audioTrack;
        }
        return mediaInfo != null ? mediaInfo.index : 1;
    }

    @Override
    public final void setIndex(int index) {
        if (queue != null) {
            queue.audioTrack = index;
        }
        // The message is sent even when there is no queue.
        sendMessage(new SetIndexMessage(index));
    }

    @Override
    public final List getTracks() {
        List playlist = EmptyItems.instance;
        if (mediaInfo != null) {
            playlist = mediaInfo.tracks;
            if (playlist == null) playlist = EmptyItems.instance;
        }
        return playlist;
    }

    @Override
    public final long getSeekPosition() {
        return mediaInfo != null ? mediaInfo.seekPosition : 0L;
    }

    @Override
    public final MediaInfo2 getInfo() {
        return mediaInfo != null ? mediaInfo.info : null;
    }

    @Override
    public final long getTotalLength() {
        return queue != null ? queue.spuDelay : (mediaInfo != null ? mediaInfo.totalLength : 0L);
    }

    @Override
    public final void setPosition(long position) {
        if (queue != null) {
            queue.spuDelay = position;
        }
        SeekMessage seekMessage = new SeekMessage(position);
        sendMessage(seekMessage);
    }

    @Override
    public final int getCount() {
        // With neither a queue nor mediaInfo this returns -1.
        return queue != null ? queue.spuTrack : (mediaInfo != null ? mediaInfo.count : -1);
    }

    @Override
    public final List getFiles() {
        List files = EmptyItems.instance;
        if (queue != null) {
            files = queue.subtitleFiles;
            if (files == null) files = EmptyItems.instance;
        }
        return files;
    }

    @Override
    public final List getSubtitles() {
        List subtitles = EmptyItems.instance;
        if (mediaInfo != null) {
            subtitles = mediaInfo.subtitles;
            if (subtitles == null) subtitles = EmptyItems.instance;
        }
        return subtitles;
    }

    @Override
    public final void setRepeatMode(int repeatMode) {
        if (queue != null) {
            queue.spuTrack = repeatMode;
        }
        sendMessage(new RepeatMessage(repeatMode));
    }

    @Override
    public final String getDeviceName() {
        return castController.basePath;
    }

    @Override
    public final VideoSize getFormat() {
        return null;
    }

    @Override
    public final int getState() {
        return 0;
    }

    @Override
    public final void startLoading() {
        // The flag stays true while loading. refresh reloads only when it is false, and
        // onEndReached clears it once the receiver has media.
        ended = true;

        PlaybackListener callback = callbacks;
        // Progress 0 is reported before loading is launched.
        if (callback != null) callback.onProgress(0);
        WorkerDispatcher worker = DispatcherRegistry.Default;
        KotlinSupport.launch(ScopeFactory.produce(DispatcherSource.instance), new MediaSourceLoader(this, null));
    }

    @Override
    public final void refresh() {
        // With no client and no load in progress, the current source is set again, which restarts
        // loading.
        if (castController.mediaClient == null && !ended) {
            MediaSource src = source;
            PlayerSettings item = queue;
            setSource(src, title, item);
            return;
        }
        MediaClient mediaClient = getController().mediaClient;
        if (mediaClient != null) {
            ParcelReader.checkMainThread("Must be called from the main thread.");
            if (!mediaClient.isConnected()) {
                MediaClient.failedResult();
            } else {
                MediaClient.enqueue(new MediaRunnable(mediaClient, 4));
            }
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked, so a checked exception passes undeclared. The return type
        // only lets callers write "throw".
        throw (T) thrown;
    }
}
