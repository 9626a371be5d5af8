/*
 * Wraps a libVLC MediaPlayer behind the BasePlayer interface. startLoading turns the current
 * MediaSource into a Media through createMedia. It applies the stored PlayerSettings (start time,
 * subtitle delay, extra subtitle files), hands the media to the player, and queues deferred work
 * in eventQueue that runs on the next Playing event. Player events come in through onEvent and
 * handleEvent and are turned into calls on the listener or the playback service. Track selection,
 * added subtitle files and the last position are kept in the settings object queue, so a reload
 * can restore them. onReleased detaches the player and starts a finalizer thread, after which all
 * events are ignored.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.support.v4.media.session.w_2;


import com.rentevan.R;
import com.rentevan.player.media.OpenedCallbackMedia;
import com.rentevan.vlc.CBMedia;

import proxy.MediaSource;
import app.playback.BasePlaybackService;
import app.playback.PlaybackState;
import app.resource.BillingUtils;
import app.resource.HandlerQueue;
import app.source.BlockMediaSource;
import app.source.DescriptorSource;
import app.source.PathSource;
import app.source.UriSource;

import java.io.File;
import java.io.FileDescriptor;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import player.dto.Alignment;
import player.dto.MediaInfo2;
import player.dto.PlayerSettings;
import player.dto.VideoSize;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;
import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;

import kotlin.Unit;

public abstract class VlcMediaPlayer extends BasePlayer implements MediaPlayer.EventListener {
    /**
     * Subclasses may own this instance; TranscodingVlcPlayer releases it in onReleased.
     */
    public LibVLC libVlc;
    public MediaPlayer mediaPlayer;
    public Thread finalizerThread;
    public Media media;
    /**
     * Media length in milliseconds, or -1 when not yet known. startLoading resets it, and
     * getSeekPosition fills it.
     */
    public long cachedLength = -1;
    /**
     * Receives delayed buffering messages with what 0; handleEvent removes them when buffering
     * reaches 100 or playback starts.
     */
    public final w_2 mainHandler;
    /**
     * Holds actions queued by startLoading that runPending executes on the Playing event;
     * disconnect cancels its handler callbacks.
     */
    public final HandlerQueue eventQueue = new HandlerQueue(0);

    /**
     * The listener is registered before any media is set, so every event from this player reaches
     * onEvent.
     */
    public VlcMediaPlayer(BasePlaybackService callbacks,  LibVLC libVlc) {
        super(callbacks);
        Intrinsics.checkNotNullParameter(libVlc, "libVLC");
        this.libVlc = libVlc;
        MediaPlayer mediaPlayer = new MediaPlayer(this.libVlc);
        mediaPlayer.setVideoTrackEnabled(true);
        mediaPlayer.setEventListener(this);
        this.mediaPlayer = mediaPlayer;
        this.mainHandler = new w_2(callbacks, Looper.getMainLooper(), 8);
    }

    /**
     * Time is in milliseconds; it is ignored once the player is gone.
     */
    @Override
    public final void seekTo(final long position) {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) mediaPlayer.setTime(position);
    }

    @Override
    public final void setAudioTrack(final int index) {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) mediaPlayer.setVolume(index);
    }

    @Override
    public final void load() {
        // Reload is skipped unless a source exists and the player already holds media.
        if (this.source == null) return;
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null || !mediaPlayer.hasMedia()) return;
        // Snapshots track state first, so the reload does not lose the current audio and subtitle
        // choice when no settings exist yet.
        this.cacheTrackState();
        this.pause();
        this.setSource(this.source, this.title, this.queue);
        this.refresh();
        final MediaSource currentSource = this.source;
        // A source that starts paused gets a second play call after the reload.
        if (currentSource != null && currentSource.startsPaused()) this.refresh();
    }

    /**
     * Picks the Media constructor from the concrete source type: file path, file descriptor, Uri,
     * or already opened callback media wrapped in CBMedia. Returns null when there is no LibVLC,
     * no source, no usable descriptor or no opened media.
     */
    public Media createMedia() {
        final LibVLC libVlc = this.libVlc;
        if (libVlc == null) return null;
        final MediaSource value = this.source;
        if (value == null) return null;
        Media media;
        if (value instanceof PathSource) {
            final String path = ((PathSource)value).file.getPath();
            media = new Media(libVlc, path);
        }
        else if (value instanceof DescriptorSource) {
            final ParcelFileDescriptor descriptor = ((DescriptorSource)value).descriptor;
            final FileDescriptor fileDescriptor = (descriptor != null) ? descriptor.getFileDescriptor() : null;
            if (fileDescriptor == null) return null;
            media = new Media(libVlc, fileDescriptor);
        }
        else if (value instanceof UriSource) {
            final Uri uri = ((UriSource)value).uri;
            media = new Media(libVlc, uri);
        }
        else {
            // Any other MediaSource subtype throws rather than yielding null.
            if (!(value instanceof BlockMediaSource)) {
                throw new kotlin.NoWhenBranchMatchedException();
            }
            final OpenedCallbackMedia callbackMedia = ((BlockMediaSource)value).openedMedia;
            if (callbackMedia == null) return null;
            media = new CBMedia(libVlc, callbackMedia);
        }
        if (value != null && value.startsPaused()) {
            media.addOption(":start-paused");
        }
        // The value held in the title field is passed as the subtitle decoder's character
        // encoding.
        final String title = this.title;
        if (title != null) {
            media.addOption(":subsdec-encoding=" + title);
        }
        return media;
    }

    public void handleEvent(final MediaPlayer.Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        // Once the finalizer thread exists the player is being torn down, so every event is
        // dropped.
        if (this.finalizerThread != null) return;
        final int type = event.type;
        // Vout
        if (type == 274) {
            // 274 is Vout: surfaces are refreshed only when at least one video output exists.
            if (event.getVoutCount() > 0) {
                final MediaPlayer mediaPlayer = this.mediaPlayer;
                if (mediaPlayer != null) {
                    mediaPlayer.updateVideoSurfaces();
                }
            }
            return;
        }
        final PlaybackListener callbacks = this.callbacks;
        // ESAdded
        if (type == 276) {
            if (callbacks != null) {
                callbacks.onReady();
            }
            return;
        }
        switch (type) {
            // Buffering
            case 259: {
                // Exactly 100 cancels the pending report. Otherwise, for example 45.7 is posted as
                // arg1 45 after 1000 ms. A newer report does not cancel an older one queued before
                // it.
                if (event.getBuffering() == 100.0f) {
                    this.mainHandler.removeMessages(0);
                }
                else {
                    this.mainHandler.sendMessageDelayed(this.mainHandler.obtainMessage(0, (int)event.getBuffering(), 0), 1000L);
                }
                return;
            }
            // Playing
            case 260: {
                // Playing ends buffering. The deferred actions queued by startLoading run before
                // the listener is told playback started.
                this.mainHandler.removeMessages(0);
                this.eventQueue.runPending();
                this.cacheTrackState();
                if (callbacks != null) {
                    callbacks.onPlay();
                }
                return;
            }
            // Paused
            case 261: {
                if (callbacks != null) {
                    callbacks.onBuffering();
                }
                return;
            }
            // Stopped
            case 262: {
                if (callbacks != null) {
                    // These branches cast callbacks to BasePlaybackService, so another
                    // PlaybackListener implementation would throw ClassCastException here.
                    final BasePlaybackService service = (BasePlaybackService)callbacks;
                    if (service.player instanceof CommonPlayer) {
                        service.setStatus(PlaybackState.Ready, false);
                    }
                    service.setAudioFocus(false);
                }
                return;
            }
            // EndReached
            case 265: {
                // Keeps the tracks, subtitle delay and subtitle files but resets position to 0, so
                // the next load starts from the beginning.
                final PlayerSettings queue = this.queue;
                if (queue != null) {
                    this.setSource(this.source, this.title, new PlayerSettings(queue.audioTrack, queue.spuTrack, 0L, queue.spuDelay, queue.subtitleFiles));
                }
                if (callbacks != null) {
                    final BasePlaybackService service = (BasePlaybackService)callbacks;
                    BillingUtils.logAnalyticsEvent(service, "end_reached");
                    service.setStatus(PlaybackState.Ready, false);
                    service.setAudioFocus(false);
                }
                return;
            }
            // EncounteredError
            case 266: {
                if (callbacks != null) {
                    final BasePlaybackService service = (BasePlaybackService)callbacks;
                    service.setError(service.getString(R.string.err_media_player));
                }
                return;
            }
            // TimeChanged, PositionChanged
            case 267:
            case 268: {
                // Records the current position into the settings, so a reload through startLoading
                // resumes from it.
                final PlayerSettings queue = this.queue;
                if (queue != null) {
                    queue.position = this.getPosition();
                }
                if (callbacks != null) {
                    callbacks.onStop();
                }
                return;
            }
            default:
                break;
        }
    }

    /**
     * Index n counts into libVLC's audio track list. An index past the end returns false without
     * changes. A negative index selects id -1. Example: tracks with ids [-1, 1, 2]: n=2 selects id
     * 2, n=3 returns false.
     */
    public final boolean selectAudioTrack(final int n) {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        MediaPlayer.TrackDescription[] array;
        if (mediaPlayer != null) {
            array = mediaPlayer.getAudioTracks();
        }
        else {
            array = null;
        }
        if (array == null) return false;
        // With an empty track array the last index is -1, so n=0 is rejected but n=-1 still
        // selects id -1 and returns true.
        if (n > kotlin.collections.ArraysKt.getLastIndex(array)) return false;
        int id;
        if (n < 0 || n > kotlin.collections.ArraysKt.getLastIndex(array)) {
            id = -1;
        }
        else {
            final MediaPlayer.TrackDescription trackDescription = array[n];
            if (trackDescription != null) {
                id = trackDescription.id;
            }
            else {
                id = -1;
            }
        }
        final MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.setAudioTrack(id);
        }
        final PlayerSettings queue = this.queue;
        if (queue != null) {
            // The list index is stored, not the libVLC track id.
            queue.audioTrack = n;
        }
        return true;
    }

    /**
     * Same rules as selectAudioTrack, applied to subtitle (SPU) tracks and stored in spuTrack.
     */
    public final boolean selectSubtitleTrack(final int n) {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        MediaPlayer.TrackDescription[] array;
        if (mediaPlayer != null) {
            array = mediaPlayer.getSpuTracks();
        }
        else {
            array = null;
        }
        if (array == null) return false;
        if (n > kotlin.collections.ArraysKt.getLastIndex(array)) return false;
        int id;
        if (n < 0 || n > kotlin.collections.ArraysKt.getLastIndex(array)) {
            id = -1;
        }
        else {
            final MediaPlayer.TrackDescription trackDescription = array[n];
            if (trackDescription != null) {
                id = trackDescription.id;
            }
            else {
                id = -1;
            }
        }
        final MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            mediaPlayer2.setSpuTrack(id);
        }
        final PlayerSettings queue = this.queue;
        if (queue != null) {
            queue.spuTrack = n;
        }
        return true;
    }

    /**
     * Creates the settings only once, from the player's current audio track, subtitle track and
     * subtitle delay, with position 0 and no extra files. Existing settings are never overwritten.
     */
    public final void cacheTrackState() {
        if (this.queue != null) return;
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer == null) return;
        final int audioTrack = mediaPlayer.getAudioTrack();
        final MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 == null) return;
        final int spuTrack = mediaPlayer2.getSpuTrack();
        final MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 == null) return;
        final long spuDelay = mediaPlayer3.getSpuDelay();
        final java.util.List emptyFiles = kotlin.collections.CollectionsKt.emptyList();
        this.queue = new PlayerSettings(audioTrack, spuTrack, 0L, spuDelay, emptyFiles);
    }

    @Override
    public final boolean addFile(final File file) {
        final PlayerSettings queue = this.queue;
        // Needs existing settings and a file that exists on disk; otherwise returns false and
        // changes nothing.
        if (queue == null) return false;
        boolean addSlave = false;
        if (file == null) return false;
        if (!file.exists()) return false;
        final Collection subtitleFiles = (Collection)queue.subtitleFiles;
        final String absolutePath = file.getAbsolutePath();
        Intrinsics.checkNotNullExpressionValue(absolutePath, "path.absolutePath");
        Intrinsics.checkNotNullParameter(subtitleFiles, "<this>");
        // Builds a new list instead of mutating the old one. The path stays recorded even when the
        // player later rejects the file.
        final ArrayList list = new ArrayList(subtitleFiles.size() + 1);
        list.addAll(subtitleFiles);
        list.add(absolutePath);
        queue.subtitleFiles = (List<String>)list;
        final int spuTrack = queue.spuTrack;
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        MediaPlayer.TrackDescription[] spuTracks;
        int n;
        if (mediaPlayer != null && (spuTracks = mediaPlayer.getSpuTracks()) != null) {
            n = spuTracks.length;
        }
        else {
            n = 1;
        }
        // The new subtitle is expected at the index equal to the current track count. For example,
        // 3 existing subtitle tracks give index 3. With no track list, index 1 is assumed.
        queue.spuTrack = n;
        final MediaPlayer mediaPlayer2 = this.mediaPlayer;
        // Slave type 0 is a subtitle file; true asks libVLC to select it once loaded.
        if (mediaPlayer2 != null && mediaPlayer2.addSlave(0, file.getPath(), true)) {
            addSlave = true;
        }
        // On failure the previous subtitle index is restored.
        if (!addSlave) {
            queue.spuTrack = spuTrack;
        }
        return addSlave;
    }

    /**
     * Releases the current media and cancels every pending message and callback on the event
     * queue's handler. scheduled is reset so the queue can post again.
     */
    @Override
    public final void disconnect() {
        final Media media = this.media;
        if (media != null) {
            media.release();
        }
        this.media = null;
        final HandlerQueue eventQueue = this.eventQueue;
        ((Handler)eventQueue.handler).removeCallbacksAndMessages(null);
        eventQueue.scheduled = false;
    }

    @Override
    public void onReleased() {
        // Teardown runs once; the finalizer thread marks it as started.
        if (this.finalizerThread != null) return;
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
        final MediaPlayer mediaPlayer2 = this.mediaPlayer;
        if (mediaPlayer2 != null) {
            // Removing the listener first stops further events reaching handleEvent during
            // teardown.
            mediaPlayer2.setEventListener(null);
        }
        final MediaPlayer mediaPlayer3 = this.mediaPlayer;
        if (mediaPlayer3 != null) {
            final IVLCVout vlcVout = mediaPlayer3.getVLCVout();
            // Views are detached only when attached, on the calling thread, before the rest moves
            // to the finalizer thread.
            if (vlcVout != null && vlcVout.areViewsAttached()) {
                final MediaPlayer mediaPlayer4 = this.mediaPlayer;
                IVLCVout ivlcVout;
                if (mediaPlayer4 != null) {
                    ivlcVout = mediaPlayer4.getVLCVout();
                }
                else {
                    ivlcVout = null;
                }
                if (ivlcVout != null) {
                    ivlcVout.detachViews();
                }
            }
        }
        final Thread thread = new Thread(new app.ui.ActionRunnable(12, this));
        thread.setName("VLCMediaPlayerFinalizer");
        thread.start();
        // From here on handleEvent and onReleased return immediately.
        this.finalizerThread = thread;
    }

    @Override
    public final int getIndex() {
        final PlayerSettings queue = this.queue;
        if (queue != null) {
            return queue.audioTrack;
        }
        return 1;
    }

    /**
     * Names of the audio tracks in libVLC order, or an empty list without a player or track list.
     */
    @Override
    public final List<String> getTracks() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        MediaPlayer.TrackDescription[] array;
        if (mediaPlayer != null) {
            array = mediaPlayer.getAudioTracks();
        }
        else {
            array = null;
        }
        final java.util.List deviceLabels = kotlin.collections.CollectionsKt.emptyList();
        if (array == null) return (List<String>)deviceLabels;
        final MediaPlayer mediaPlayer2 = this.mediaPlayer;
        Collection<String> collection;
        if (mediaPlayer2 != null) {
            final MediaPlayer.TrackDescription[] audioTracks = mediaPlayer2.getAudioTracks();
            if (audioTracks != null) {
                collection = new ArrayList<String>(audioTracks.length);
                final MediaPlayer.TrackDescription[] array2 = audioTracks;
                for (int i = 0; i < array2.length; ++i) {
                    collection.add(array2[i].name);
                }
            }
            else {
                collection = null;
            }
        }
        else {
            collection = null;
        }
        if (collection == null) {
            collection = (Collection<String>)deviceLabels;
        }
        return (List<String>)collection;
    }

    @Override
    public final long getSeekPosition() {
        final long cachedLength = this.cachedLength;
        // Only a positive cached length is reused. A stored 0 makes the next call ask the player
        // again.
        if (cachedLength > 0L) return cachedLength;
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        long length;
        if (mediaPlayer != null) {
            length = mediaPlayer.getLength();
        }
        else {
            length = 0L;
        }
        this.cachedLength = length;
        return length;
    }

    /**
     * Parses metadata from the current media; null before startLoading or after disconnect.
     */
    @Override
    public final MediaInfo2 getInfo() {
        final Media media = this.media;
        MediaInfo2 mediaInfo2;
        if (media != null) {
            mediaInfo2 = MediaInfoReader.parseMedia(media);
        }
        else {
            mediaInfo2 = null;
        }
        return mediaInfo2;
    }

    @Override
    public final long getTotalLength() {
        final PlayerSettings queue = this.queue;
        if (queue != null) {
            return queue.spuDelay;
        }
        return 0L;
    }

    @Override
    public final int getCount() {
        final PlayerSettings queue = this.queue;
        if (queue != null) {
            return queue.spuTrack;
        }
        return -1;
    }

    /**
     * Paths of subtitle files added through addFile, or an empty list without settings.
     */
    @Override
    public final List<String> getFiles() {
        final PlayerSettings queue = this.queue;
        List<String> list;
        if (queue != null) {
            list = queue.subtitleFiles;
        }
        else {
            list = null;
        }
        if (list == null) {
            list = kotlin.collections.CollectionsKt.emptyList();
        }
        return list;
    }

    /**
     * Subtitle track names in libVLC order. A new LinkedList is returned when the player has no
     * track list.
     */
    @Override
    public final List<String> getSubtitles() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (((mediaPlayer != null) ? mediaPlayer.getSpuTracks() : null) != null) {
            final MediaPlayer mediaPlayer2 = this.mediaPlayer;
            Collection<String> collection;
            if (mediaPlayer2 != null) {
                final MediaPlayer.TrackDescription[] spuTracks = mediaPlayer2.getSpuTracks();
                if (spuTracks != null) {
                    collection = new ArrayList<String>(spuTracks.length);
                    final MediaPlayer.TrackDescription[] array = spuTracks;
                    for (int i = 0; i < array.length; ++i) {
                        collection.add(array[i].name);
                    }
                }
                else {
                    collection = null;
                }
            }
            else {
                collection = null;
            }
            if (collection == null) {
                collection = kotlin.collections.CollectionsKt.emptyList();
            }
            return (List<String>)collection;
        }
        return new LinkedList<String>();
    }

    /**
     * Uses the player's time only when it is above 0. Otherwise it falls back to the saved
     * position, so before playback starts a saved 90000 ms is still reported.
     */
    @Override
    public final long getPosition() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            final Long value = mediaPlayer.getTime();
            Long value2;
            if (value != null && value > 0L) {
                value2 = value;
            }
            else {
                value2 = null;
            }
            if (value2 != null) {
                return (long)value2;
            }
        }
        final PlayerSettings queue = this.queue;
        long position;
        if (queue != null) {
            position = queue.position;
        }
        else {
            position = 0L;
        }
        return position;
    }

    @Override
    public final void onEvent(final AbstractVLCEvent abstractVLCEvent) {
        final MediaPlayer.Event event = (MediaPlayer.Event)abstractVLCEvent;
        Intrinsics.checkNotNullParameter(event, "event");
        this.handleEvent(event);
    }

    /**
     * Reads metadata field 0 (the title in libVLC's meta order); an empty string replaces null.
     */
    @Override
    public final String getDeviceName() {
        final Media media = this.media;
        String meta;
        if (media != null) {
            meta = media.getMeta(0);
        }
        else {
            meta = null;
        }
        if (meta == null) {
            meta = "";
        }
        return meta;
    }

    @Override
    public final VideoSize getFormat() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        IMedia.VideoTrack currentVideoTrack;
        if (mediaPlayer != null) {
            currentVideoTrack = mediaPlayer.getCurrentVideoTrack();
        }
        else {
            currentVideoTrack = null;
        }
        if (currentVideoTrack == null) {
            return null;
        }
        Alignment alignment;
        // Maps the video track's orientation code to an Alignment. For example, 5 gives
        // LeftBottom; 0 and any code above 7 give TopLeft.
        switch (currentVideoTrack.orientation) {
            default: {
                alignment = player.dto.Alignment.TopLeft;
                break;
            }
            case 7: {
                alignment = player.dto.Alignment.RightBottom;
                break;
            }
            case 6: {
                alignment = player.dto.Alignment.RightTop;
                break;
            }
            case 5: {
                alignment = player.dto.Alignment.LeftBottom;
                break;
            }
            case 4: {
                alignment = player.dto.Alignment.LeftTop;
                break;
            }
            case 3: {
                alignment = player.dto.Alignment.BottomRight;
                break;
            }
            case 2: {
                alignment = player.dto.Alignment.BottomLeft;
                break;
            }
            case 1: {
                alignment = player.dto.Alignment.TopRight;
                break;
            }
        }
        // Width and height come with the sample aspect ratio as numerator and denominator.
        return new VideoSize(currentVideoTrack.width, currentVideoTrack.height, currentVideoTrack.sarNum, currentVideoTrack.sarDen, alignment);
    }

    @Override
    public final int getState() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        int volume;
        if (mediaPlayer != null) {
            volume = mediaPlayer.getVolume();
        }
        else {
            volume = 0;
        }
        return volume;
    }

    /**
     * False when no player exists.
     */
    @Override
    public final boolean isPlaying() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        boolean playing = false;
        if (mediaPlayer != null) {
            final boolean playing2 = mediaPlayer.isPlaying();
            if (playing2 == true) {
                playing = true;
            }
        }
        return playing;
    }

    /**
     * Rebuilds the media from the current source and hands it to the player. When settings exist,
     * their start time, subtitle delay and extra subtitle files are applied first, and two
     * follow-up actions are queued for the Playing event.
     */
    @Override
    public final void startLoading() {
        final Media media = this.media;
        if (media != null) {
            // The previous media is released before being replaced.
            media.release();
        }
        this.media = this.createMedia();
        // The new media may differ in length, so getSeekPosition must ask again.
        this.cachedLength = -1;
        final PlayerSettings queue = this.queue;
        kotlin.Unit result;
        if (queue != null) {
            final long position = queue.position;
            final long spuDelay = queue.spuDelay;
            final Media media2 = this.media;
            if (media2 != null) {
                // Start time is in whole seconds: 93500 ms becomes ":start-time=93".
                final String format = String.format(":start-time=%d", Arrays.copyOf(new Object[] { position / 1000L }, 1));
                Intrinsics.checkNotNullExpressionValue(format, "format(format, *args)");
                media2.addOption(format);
            }
            final Media media3 = this.media;
            if (media3 != null) {
                // The stored delay is divided by 100000. For example, 2500000 becomes
                // ":sub-delay=25"; libVLC reads this option in tenths of a second, so that is 2.5
                // s.
                final String format2 = String.format(":sub-delay=%d", Arrays.copyOf(new Object[] { spuDelay / 100000 }, 1));
                Intrinsics.checkNotNullExpressionValue(format2, "format(format, *args)");
                media3.addOption(format2);
            }
            final MediaPlayer mediaPlayer = this.mediaPlayer;
            if (mediaPlayer != null) {
                // Media is set before the subtitle slaves below are added to the player.
                mediaPlayer.setMedia(this.media);
            }
            final PlayerSettings queue2 = this.queue;
            if (queue2 != null) {
                final List<String> subtitleFiles = queue2.subtitleFiles;
                if (subtitleFiles != null && !subtitleFiles.isEmpty()) {
                    final PlayerSettings queue3 = this.queue;
                    if (queue3 != null) {
                        final List<String> subtitleFiles2 = queue3.subtitleFiles;
                        if (subtitleFiles2 != null) {
                            for (final String s : subtitleFiles2) {
                                final File file = new File(s);
                                if (file.exists()) {
                                    final MediaPlayer mediaPlayer2 = this.mediaPlayer;
                                    if (mediaPlayer2 != null) {
                                        // Re-adds recorded subtitle files that still exist without
                                        // selecting them; missing files are skipped silently.
                                        mediaPlayer2.addSlave(0, file.getPath(), false);
                                    }
                                }
                            }
                        }
                    }
                }
            }
            ((List)this.eventQueue.pending).add(new DeferredBoolean(this, queue, 0));
            ((List)this.eventQueue.pending).add(new DeferredBoolean(this, queue, 1));
            // The two deferred actions queued just above wait in eventQueue until runPending is
            // called on the Playing event.
            result = kotlin.Unit.INSTANCE;
        }
        else {
            result = null;
        }
        // Without settings the new media is set with no extra options or deferred work.
        if (result == null) {
            final MediaPlayer mediaPlayer3 = this.mediaPlayer;
            if (mediaPlayer3 != null) {
                mediaPlayer3.setMedia(this.media);
            }
        }
    }

    @Override
    public final void pause() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.pause();
        }
    }

    /**
     * Starts or resumes playback of the media already set.
     */
    @Override
    public final void refresh() {
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }

    @Override
    public final void setIndex(final int n) {
        this.selectAudioTrack(n);
    }

    /**
     * Applies the subtitle delay to the player and stores it, so startLoading re-applies it as
     * ":sub-delay". Without settings nothing happens, not even on the player.
     */
    @Override
    public final void setPosition(final long spuDelay) {
        if (this.queue == null) return;
        final MediaPlayer mediaPlayer = this.mediaPlayer;
        if (mediaPlayer != null) {
            mediaPlayer.setSpuDelay(spuDelay);
        }
        final PlayerSettings queue = this.queue;
        if (queue != null) {
            queue.spuDelay = spuDelay;
        }
    }

    /**
     * Forwards to selectSubtitleTrack and discards its success flag.
     */
    @Override
    public final void setRepeatMode(final int n) {
        this.selectSubtitleTrack(n);
    }
}
