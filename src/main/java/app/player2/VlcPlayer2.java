/*
 * Plays media through a transcoding VLC engine while a ConversionSession drives a cast media
 * client, and reports the position as the client's position plus seekOffset. Seeks, track changes
 * and added files all go through seekInternal, which caches the engine's track state, pauses it,
 * disconnects the session and calls setSource again at the new position, so the stream is
 * restarted rather than seeked in place. startLoading takes the queue's saved position as
 * seekOffset and launches playlist writing on the main dispatcher. Most getters forward to engine,
 * and resumePending makes the end of a block source pause instead of finishing.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import android.os.Handler;
import android.os.Looper;

import app.cast2.CastConnector;
import app.cast2.ConversionSession;
import app.playback.BasePlaybackService;
import app.source.BlockMediaSource;
import app.ui.ActionRunnable;


import java.io.File;
import java.util.List;

import org.videolan.libvlc.MediaPlayer;

import player.dto.MediaInfo2;
import player.dto.PlayerSettings;
import player.dto.VideoSize;

public final class VlcPlayer2 extends CommonPlayer {
    /**
     * Created once in the constructor and used by every position read; its mediaClient may be
     * null, and the reads then fall back to 0, or to queue.position in getPosition.
     */
    public final ConversionSession controller;
    public final int conversionQuality;
    /**
     * Set by setVolume and cleared by resetVolume, both only for a BlockMediaSource; while it is
     * true and the session has media, onEndReached pauses instead of passing the end on to
     * CommonPlayer.
     */
    public boolean resumePending;
    /**
     * Added to the client's position wherever a position is computed (saveState, syncPosition,
     * getPosition): with seekOffset 60000 and a client position of 5000 the result is 65000.
     * startLoading sets it from queue.position and onEndReached(true) zeroes it.
     */
    public long seekOffset;
    /**
     * May be null; the getters below then return 1, 0, null, "" or kotlin.collections.CollectionsKt.emptyList().
     */
    public TranscodingVlcPlayer engine;

    /**
     * The session gets this player and the same cast manager that is passed to CommonPlayer.
     */
    public VlcPlayer2(BasePlaybackService advancedProInjector$MainVideoHolder, app.cast.CastManager castManager, int i) {
        super(advancedProInjector$MainVideoHolder, castManager);
        this.conversionQuality = i;
        this.controller = new ConversionSession(this, castManager);
    }

    @Override
    public final CastConnector getController() {
        return this.controller;
    }

    @Override
    public final void load() {
        // Loading restarts the stream at the current combined position.
        syncPosition();
    }

    @Override
    public final void onStopped() {
        new Handler(Looper.getMainLooper()).postDelayed(new ActionRunnable(13, this), 2000L);
    }

    @Override
    public final void saveState() {
        // Stores the combined position, or seekOffset alone when there is no client, before
        // listeners hear onStop, so a later startLoading takes that value as its offset.
        PlayerSettings playerSettings = this.queue;
        if (playerSettings != null) {
            long j = this.seekOffset;
            castmedia.MediaClient mediaClient = this.controller.mediaClient;
            playerSettings.position = (mediaClient != null ? mediaClient.getPosition() : 0L) + j;
        }
        PlaybackListener playbackListener = this.callbacks;
        if (playbackListener != null) {
            playbackListener.onStop();
        }
    }

    @Override
    public final void onEndReached(boolean z) {
        // A true flag resets the offset, so positions computed afterwards come from the client's
        // value alone.
        if (z) {
            this.seekOffset = 0L;
        }
        // When the session has media, a missing queue is built from getIndex, getCount and
        // getTotalLength with position 0 and an empty list, and a pending resume pauses playback
        // and skips the base end handling.
        if (this.controller.hasMedia()) {
            if (this.queue == null) {
                this.queue = new PlayerSettings(getIndex(), getCount(), 0L, getTotalLength(), kotlin.collections.CollectionsKt.emptyList());
            }
            if (this.resumePending) {
                pause();
                return;
            }
        }
        super.onEndReached(z);
    }

    /**
     * Restarts playback at j. When the engine's player is ready, the engine's track state is
     * cached and its queue adopted, so the restart uses the engine's latest settings. A null queue
     * leaves nothing to restart from.
     */
    public final void seekInternal(long j) {
        TranscodingVlcPlayer transcodingVlcPlayer = this.engine;
        if (transcodingVlcPlayer != null && !transcodingVlcPlayer.released) {
            MediaPlayer mediaPlayer = transcodingVlcPlayer.mediaPlayer;
            if (mediaPlayer == null || mediaPlayer.getPlayerState() < 3) {
                // Engine not ready yet: the seek is retried once it is.
                transcodingVlcPlayer.pendingCallback = new SeekCallback(this, j);
                return;
            }
            transcodingVlcPlayer.cacheTrackState();
            this.queue = transcodingVlcPlayer.queue;
            transcodingVlcPlayer.pause();
        }
        // Runs even when engine is null or released, so the cast connection is dropped before the
        // new source is set.
        this.controller.disconnect();
        PlayerSettings playerSettings = this.queue;
        if (playerSettings != null) {
            setSource(this.source, this.title, PlayerSettings.copy$default(playerSettings, j, null, 30));
        }
    }

    /**
     * setIndex, setPosition, setRepeatMode, addFile and load use this to apply a change by
     * reloading the stream where it is. With seekOffset 30000 and the client at 2000 it restarts
     * at 32000; with no client it restarts at seekOffset.
     */
    public final void syncPosition() {
        long j = this.seekOffset;
        castmedia.MediaClient mediaClient = this.controller.mediaClient;
        seekInternal((mediaClient != null ? mediaClient.getPosition() : 0L) + j);
    }

    @Override
    public final boolean addFile(File file) {
        // Returns false without touching the queue when engine is null. Otherwise the file is
        // added to the engine, playback restarts at the current position, and the engine queue's
        // subtitle file list and subtitle track are copied into this player's queue.
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            boolean added = vlcMediaPlayer.addFile(file);
            syncPosition();
            BasePlayer basePlayer = this.engine;
            if (basePlayer != null) {
                PlayerSettings playerSettings = basePlayer.queue;
                if (playerSettings != null) {
                    PlayerSettings playerSettings2 = this.queue;
                    if (playerSettings2 != null) {
                        List list = playerSettings.subtitleFiles;
                        Intrinsics.checkNotNullParameter(list, "<set-?>");
                        playerSettings2.subtitleFiles = list;
                    }
                    PlayerSettings playerSettings3 = this.queue;
                    if (playerSettings3 != null) {
                        playerSettings3.spuTrack = playerSettings.spuTrack;
                    }
                }
            }
            return added;
        }
        return false;
    }

    @Override
    public final void seekTo(long j) {
        castmedia.MediaClient mediaClient = this.controller.mediaClient;
        // Seeks are dropped while the client reports the idle state (1).
        if (mediaClient == null || mediaClient.getState() != 1) {
            seekInternal(j);
        }
    }

    @Override
    public final void setAudioTrack(int i) {
    }

    /**
     * Only a BlockMediaSource reacts: the call marks a resume as pending and sets no volume here.
     */
    @Override
    public final void setVolume(int i) {
        if (!(this.source instanceof BlockMediaSource)) {
            return;
        }
        this.resumePending = true;
    }

    @Override
    public final void resetVolume() {
        // For a BlockMediaSource, clears the pending resume set by setVolume and refreshes the
        // engine; other sources ignore the call.
        if (!(this.source instanceof BlockMediaSource)) {
            return;
        }
        this.resumePending = false;
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            vlcMediaPlayer.refresh();
        }
    }

    @Override
    public final void disconnect() {
        this.controller.disconnect();
    }

    @Override
    public final void onReleased() {
        BasePlayer basePlayer = this.engine;
        if (basePlayer != null) {
            basePlayer.release();
        }
    }

    @Override
    public final int getIndex() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        return vlcMediaPlayer != null ? vlcMediaPlayer.getIndex() : 1;
    }

    @Override
    public final int getState() {
        // Reports 0 whatever the engine or client state is.
        return 0;
    }

    @Override
    public final List getTracks() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        return vlcMediaPlayer != null ? vlcMediaPlayer.getTracks() : kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final long getSeekPosition() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            return vlcMediaPlayer.getSeekPosition();
        }
        return 0L;
    }

    @Override
    public final MediaInfo2 getInfo() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            return vlcMediaPlayer.getInfo();
        }
        return null;
    }

    @Override
    public final long getTotalLength() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            return vlcMediaPlayer.getTotalLength();
        }
        return 0L;
    }

    @Override
    public final int getCount() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            return vlcMediaPlayer.getCount();
        }
        return 0;
    }

    @Override
    public final List getFiles() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        return vlcMediaPlayer != null ? vlcMediaPlayer.getFiles() : kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final List getSubtitles() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        return vlcMediaPlayer != null ? vlcMediaPlayer.getSubtitles() : kotlin.collections.CollectionsKt.emptyList();
    }

    @Override
    public final long getPosition() {
        // Without a client the last saved queue position, or 0, is reported instead of a live
        // value.
        castmedia.MediaClient mediaClient = this.controller.mediaClient;
        if (mediaClient == null) {
            PlayerSettings playerSettings = this.queue;
            if (playerSettings != null) {
                return playerSettings.position;
            }
            return 0L;
        }
        long j = this.seekOffset;
        return (mediaClient != null ? mediaClient.getPosition() : 0L) + j;
    }

    @Override
    public final String getDeviceName() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        return vlcMediaPlayer != null ? vlcMediaPlayer.getDeviceName() : "";
    }

    @Override
    public final VideoSize getFormat() {
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            return vlcMediaPlayer.getFormat();
        }
        return null;
    }

    @Override
    public final boolean isPlaying() {
        return super.isPlaying();
    }

    @Override
    public final void startLoading() {
        // refresh reads this flag, so a refresh after startLoading resumes the client instead of
        // restarting at 0.
        this.ended = true;
        PlaybackListener playbackListener = this.callbacks;
        if (playbackListener != null) {
            playbackListener.onProgress(0);
        }
        PlayerSettings playerSettings = this.queue;
        // The saved position becomes the base offset for the new stream: a saved 90000 makes a
        // later client position of 1000 read as 91000.
        this.seekOffset = playerSettings != null ? playerSettings.position : 0L;
        // Writes the playlist in a coroutine on the main dispatcher; startLoading returns without
        // waiting for it.
        kotlinx.coroutines.BuildersKt.launch(kotlinx.coroutines.CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getMain()), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, (scope, c) -> PlaylistWriterKt.writePlaylist(this, (kotlin.coroutines.Continuation) c));
    }

    @Override
    public final void refresh() {
        // With a client, or after startLoading, refresh resumes in place: the engine refreshes and
        // the client is told to play, which has to happen on the main thread. Otherwise playback
        // restarts from position 0.
        if (this.controller.mediaClient != null || this.ended) {
            VlcMediaPlayer vlcMediaPlayer = this.engine;
            if (vlcMediaPlayer != null) {
                vlcMediaPlayer.refresh();
            }
            castmedia.MediaClient mediaClient2 = this.getController().mediaClient;
            if (mediaClient2 != null) {
                app.parcel.ParcelReader.checkMainThread("Must be called from the main thread.");
                mediaClient2.play();
                return;
            }
            return;
        }
        seekInternal(0L);
    }

    @Override
    public final void setIndex(int i) {
        // The value is used as an audio track: the engine selects it, the stream restarts at the
        // current position, and queue.audioTrack keeps it for later restarts.
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            vlcMediaPlayer.selectAudioTrack(i);
        }
        syncPosition();
        PlayerSettings playerSettings = this.queue;
        if (playerSettings != null) {
            playerSettings.audioTrack = i;
        }
    }

    @Override
    public final void setPosition(long j) {
        // The value goes to the engine's setPosition, the stream restarts at the combined
        // position, and queue.spuDelay then receives getTotalLength().
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            vlcMediaPlayer.setPosition(j);
        }
        syncPosition();
        PlayerSettings playerSettings = this.queue;
        if (playerSettings != null) {
            playerSettings.spuDelay = getTotalLength();
        }
    }

    @Override
    public final void setRepeatMode(int i) {
        // The value is used as a subtitle track: the engine selects it, the stream restarts, and
        // queue.spuTrack keeps it for later restarts.
        VlcMediaPlayer vlcMediaPlayer = this.engine;
        if (vlcMediaPlayer != null) {
            vlcMediaPlayer.selectSubtitleTrack(i);
        }
        syncPosition();
        PlayerSettings playerSettings = this.queue;
        if (playerSettings != null) {
            playerSettings.spuTrack = i;
        }
    }
}
