/*
 * Drives playback on a cast receiver by sending serialized PlayerCommand messages over the cast
 * session, and caches what the receiver reports. It owns a StreamingServer that serves local
 * files, such as added subtitles, over HTTP so the receiver can fetch them. Receiver messages
 * arrive through onMessage and are decoded into mediaInfo, which the getters read when no
 * PlayerSettings are held. Setters update the local settings first and then send the matching
 * message, so the getters reflect a change right away. startLoading marks the player ended and
 * hands the load to a coroutine on the main dispatcher.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Looper;

import app.ads.CastClient;
import app.cast.CastManager;
import app.cast2.CastConnector;
import app.cast2.StreamingServer;
import app.playback.BasePlaybackService;

import castmedia.MediaClient;




import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;


import app.source.BlockMediaSource;
import proxy.MediaSource;

import org.json.JSONObject;

import app.parcel.ParcelReader;
import kotlinx.serialization.json.Json;



import player.dto.AddFileMessage;
import player.dto.CastLoadCustomData;
import player.dto.LoadMessage;
import player.dto.MediaInfo2;
import player.dto.MediaInfo3;
import player.dto.PlayerCommand;
import player.dto.PlayerSettings;
import player.dto.RepeatMessage;
import player.dto.SpuDelayMessage;
import player.dto.SetIndexMessage;
import player.dto.VideoSize;
import player.dto.VolumeMessage;





import urls.UrlHelper;

public final class CastPlayer extends CommonPlayer {
    public final StreamingServer castController;
    public MediaInfo3 mediaInfo;
    /**
     * serveFile passes this to UrlHelper.subPath and then post-increments it, so each served file
     * gets its own value, starting at 0.
     */
    public int nextFileId;
    /**
     * Last level given to setVolume. It is null before any change and after resetVolume.
     * onEndReached sends it again when the controller has media.
     */
    public Integer volumeLevel;

    public CastPlayer(BasePlaybackService callback, CastManager castManager) {
        super(callback, castManager);
        castController = new StreamingServer(this, castManager);
    }

    @Override
    public final void setAudioTrack(int audioTrack) {
    }

    @Override
    public final void load() {
        Object companion = LoadMessage.Companion;
        String playerTitle = title;
        // Without a title, nothing is sent to the receiver.
        if (playerTitle == null) {
            return;
        }
        LoadMessage loadMessage = new LoadMessage(playerTitle);
        sendMessage(loadMessage);
    }

    /**
     * Builds the custom data sent with a cast load: the settings with each subtitle path replaced
     * by a served URL, the title (empty if null), and whether the source is a BlockMediaSource.
     * Each call registers every subtitle file with the server again under a fresh path.
     */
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
                    ArrayList urls = new ArrayList<>();
                    files = urls;
                    for (String file : (Iterable<String>) paths) {
                        urls.add(serveFile(new File(file)));
                    }
                } else {
                    files = kotlin.collections.CollectionsKt.emptyList();
                }
                // The copy carries the served URLs and 0L as its long argument. queue is not
                // reassigned, so getFiles still returns the local paths.
                copy = PlayerSettings.copy$default(settings, 0L, files, 15);
            } else {
                copy = null;
            }

            String playerTitle = this.title;
            String name = playerTitle == null ? "" : playerTitle;
            boolean isBlock = source instanceof BlockMediaSource;
            CastLoadCustomData data = new CastLoadCustomData(copy, name, isBlock);
            String json = Json.Default.encodeToString(CastLoadCustomData.Companion.serializer(), data);
            return new JSONObject(json);
        } catch (Throwable ex) {
            throw sneakyThrow(ex);
        }
    }

    @Override
    public final StreamingServer getController() {
        return castController;
    }

    /**
     * Before the shared end handling, sends the stored volume again if the controller has media,
     * so a level set through setVolume is applied once more.
     */
    @Override
    public final void onEndReached(boolean release) {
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
        Intrinsics.checkNotNullParameter(msg, "msg");
        Object parsed;
        try {
            parsed = Json.Default.decodeFromString(MediaInfo3.Companion.serializer(), msg);
        } catch (Exception e) {
            e.printStackTrace();
            parsed = null;
        }

        MediaInfo3 media = (MediaInfo3) parsed;
        if (media != null) {
            this.mediaInfo = media;
            // Seeds settings from the getters. Because queue is still null here, those getters
            // read the mediaInfo just stored. For example, index 2, count 5 and length L give
            // settings (2, 5, 0, L, no files).
            if (this.queue == null) {
                this.queue = new PlayerSettings(this.getIndex(), this.getCount(), 0L, this.getTotalLength(), kotlin.collections.CollectionsKt.emptyList());
            }
        }
    }

    public final String serveFile(File file) {
        String relativePath = UrlHelper.subPath("/sub/", nextFileId++);
        CastConnector.addStream(castController, relativePath, file, null, file.getName(), 4);
        StreamingServer server = castController;
        return UrlHelper.join("http://" + server.host + ":" + server.port, relativePath);
    }

    /**
     * Serializes the command through the PlayerCommand serializer and sends it on the app's custom
     * cast namespace.
     */
    public final void sendMessage(PlayerCommand command) {
        String json = Json.Default.encodeToString(PlayerCommand.Companion.serializer(), command);

        StreamingServer server = castController;
        CastManager castManager = server.castManager;
        // This must run on the main thread.
        ParcelReader.checkMainThread("Must be called from the main thread.");
        CastClient castClient = castManager.castClient;
        // Without a cast client (no connected session) nothing is sent.
        if (castClient != null) {
            castClient.sendMessage("urn:x-cast:com.rentevan", json);
        }
    }

    @Override
    public final boolean addFile(File file) {
        // A null or missing file returns false with no message sent and no settings changed.
        if (file == null || !file.exists()) {
            return false;
        }
        AddFileMessage addFileMessage = new AddFileMessage(serveFile(file));
        sendMessage(addFileMessage);
        PlayerSettings settings = queue;
        if (settings != null) {
            Collection files = (Collection) settings.subtitleFiles;
            String absolutePath = file.getAbsolutePath();
            Intrinsics.checkNotNullParameter(files, "<this>");
            // Appends to a new list instead of the existing one, which onMessage may have set to
            // Kotlin's immutable empty list.
            ArrayList list = new ArrayList<>(files.size() + 1);
            list.addAll(files);
            list.add(absolutePath);
            settings.subtitleFiles = list;
        }
        PlayerSettings settings2 = queue;
        if (settings2 != null) {
            // spuTrack becomes the receiver's current subtitle count, or 1 when that list is
            // unknown or empty. For example, three listed subtitles give 3.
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
        // Volume changes apply only to BlockMediaSource sources. For any other source the call
        // returns with volumeLevel unchanged.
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
        // Clears the stored level so onEndReached stops resending it, then sends 100 with the
        // boolean set to true.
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
        sendMessage(new SetIndexMessage(index));
    }

    @Override
    public final List getTracks() {
        List playlist = kotlin.collections.CollectionsKt.emptyList();
        if (mediaInfo != null) {
            playlist = mediaInfo.tracks;
            if (playlist == null) playlist = kotlin.collections.CollectionsKt.emptyList();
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
        // With settings held, this reports their spuDelay field, which setPosition writes.
        // Otherwise it reports the receiver's totalLength, or 0 when neither exists.
        return queue != null ? queue.spuDelay : (mediaInfo != null ? mediaInfo.totalLength : 0L);
    }

    @Override
    public final void setPosition(long position) {
        if (queue != null) {
            queue.spuDelay = position;
        }
        sendMessage(new SpuDelayMessage(position));
    }

    @Override
    public final int getCount() {
        // With settings held, this returns spuTrack, which addFile and setRepeatMode both write.
        // With neither settings nor receiver info, it returns -1.
        return queue != null ? queue.spuTrack : (mediaInfo != null ? mediaInfo.count : -1);
    }

    @Override
    public final List getFiles() {
        List files = kotlin.collections.CollectionsKt.emptyList();
        if (queue != null) {
            files = queue.subtitleFiles;
            if (files == null) files = kotlin.collections.CollectionsKt.emptyList();
        }
        return files;
    }

    @Override
    public final List getSubtitles() {
        List subtitles = kotlin.collections.CollectionsKt.emptyList();
        if (mediaInfo != null) {
            subtitles = mediaInfo.subtitles;
            if (subtitles == null) subtitles = kotlin.collections.CollectionsKt.emptyList();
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
        // ended stays true until onEndReached sees media. While it is true, refresh does not call
        // setSource again, even without a media client.
        ended = true;

        PlaybackListener callback = callbacks;
        // Reports progress 0, then loadMediaSource runs in a coroutine on the main dispatcher.
        if (callback != null) callback.onProgress(0);
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> MediaSourceLoaderKt.loadMediaSource(this, (kotlin.coroutines.Continuation) c));
    }

    /**
     * With no media client and ended cleared, reloads by passing the current source, title and
     * settings back to setSource, which detaches and disconnects first. Otherwise it resumes play
     * on the existing client.
     */
    @Override
    public final void refresh() {
        if (castController.mediaClient == null && !ended) {
            MediaSource src = source;
            PlayerSettings item = queue;
            setSource(src, title, item);
            return;
        }
        MediaClient mediaClient = getController().mediaClient;
        if (mediaClient != null) {
            ParcelReader.checkMainThread("Must be called from the main thread.");
            mediaClient.play();
        }
    }

    // Rethrows checked exceptions without declaring them
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
