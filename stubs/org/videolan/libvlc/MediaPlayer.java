/*
 * Stand-in for LibVLC's MediaPlayer (see LibVLC). It keeps the player's state (media, playing or
 * paused, time, volume, rate, scale, tracks, subtitle delay) and fires the events the real one fires,
 * in the same order: Opening on play; then, once the media's location is opened (a file or a content
 * URI at once, an http(s) URL on an input thread; other inputs are the app's own), Buffering 100 %,
 * Playing and LengthChanged (from the media's :start-time option, if any), or EncounteredError where it
 * can't;
 * TimeChanged and PositionChanged while the clock runs on the main looper; EndReached at the end;
 * Paused; Stopped.
 * Nothing is decoded or drawn. A stream output to a descriptor (:sout=…std{access=fd,…,dst=N}) gets
 * the media file's bytes as they are, converted to nothing, and then EndReached.
 */
package org.videolan.libvlc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.File;
import java.io.FileDescriptor;
import java.io.FileOutputStream;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import org.videolan.libvlc.interfaces.AbstractVLCEvent;
import org.videolan.libvlc.interfaces.IMedia;
import org.videolan.libvlc.interfaces.IVLCVout;
import org.videolan.libvlc.util.VLCVideoLayout;

public class MediaPlayer {
    private static final long TICK = 250;

    public final LibVLC libVLC;
    private Media media;
    private EventListener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean playing;
    private long time;
    private long resumedAt;
    private float rate = 1f;
    private int volume = 100;
    private float scale;
    private String aspectRatio;
    private ScaleType videoScale = ScaleType.SURFACE_BEST_FIT;
    private long spuDelay;
    private int audioTrack = 1;
    private int spuTrack = -1;
    private final List<TrackDescription> spuTracks = new ArrayList<>();
    private VLCVideoLayout layout;
    private boolean released;
    /** The media whose location the input thread is opening. */
    private Media opening;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!playing) return;
            long now = getTime();
            if (now >= Media.LENGTH) {
                playing = false;
                time = Media.LENGTH;
                fire(Event.EndReached, 0, 0);
                return;
            }
            fire(Event.TimeChanged, now, 0);
            fire(Event.PositionChanged, 0, now / (float) Media.LENGTH);
            handler.postDelayed(this, TICK);
        }
    };
    private final IVLCVout vout = new IVLCVout() {
        @Override
        public boolean areViewsAttached() {
            return layout != null;
        }

        @Override
        public void detachViews() {
            layout = null;
        }

        @Override
        public void setWindowSize(int width, int height) {
        }
    };

    public MediaPlayer(LibVLC libVLC) {
        this.libVLC = libVLC;
    }

    public void setEventListener(EventListener listener) {
        this.listener = listener;
    }

    /**
     * Ignored in this stub, whereas LibVLC's player turns the video track off or back on.
     */
    public void setVideoTrackEnabled(boolean enabled) {
    }

    /**
     * Ignored in this stub, whereas LibVLC's player switches to the named audio output module.
     */
    public void setAudioOutput(String output) {
    }

    public boolean setAudioDigitalOutputEnabled(boolean enabled) {
        return true;
    }

    public void setMedia(Media media) {
        stop();
        this.media = media;
        time = 0;
        spuTracks.clear();
        spuTrack = -1;
        if (media != null) media.parse();
        for (String option : media != null ? media.options : new ArrayList<String>()) {
            if (option.startsWith(":start-time=")) time = (long) (Double.parseDouble(option.substring(12)) * 1000);
        }
    }

    public Media getMedia() {
        return media;
    }

    public boolean hasMedia() {
        return media != null;
    }

    public void play() {
        if (media == null || playing || released || opening != null) return;
        if (time >= Media.LENGTH) time = 0;
        fire(Event.Opening, 0, 0);
        Media started = media;
        if (!started.location.startsWith("http")) { // a local input opens at once
            if (opens(started.location)) started(started);
            else fire(Event.EncounteredError, 0, 0);
            return;
        }
        opening = started;
        new Thread(() -> {
            boolean opened = opens(started.location);
            handler.post(() -> {
                if (opening != started) return;
                opening = null;
                if (opened) started(started);
                else fire(Event.EncounteredError, 0, 0);
            });
        }, "vlc-input").start();
    }

    /** Whether the location can be read: a file, a content URI, an http(s) URL that answers below 400. */
    private boolean opens(String location) {
        try {
            if (location.startsWith("http://") || location.startsWith("https://")) {
                java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(location).openConnection();
                try {
                    return connection.getResponseCode() < 400;
                } finally {
                    connection.disconnect();
                }
            }
            if (location.startsWith("content:")) {
                libVLC.context.getContentResolver().openInputStream(Uri.parse(location)).close();
                return true;
            }
            if (location.startsWith("file:") || location.startsWith("/")) {
                return new File(pathOf(location)).canRead();
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    /** The file path of a file: URI or of a plain path. */
    private static String pathOf(String location) {
        return location.startsWith("file:") ? Uri.parse(location).getPath() : location;
    }

    private void started(Media started) {
        fire(Event.Buffering, 0, 100f);
        playing = true;
        resumedAt = SystemClock.uptimeMillis();
        fire(Event.Playing, 0, 0);
        fire(Event.LengthChanged, Media.LENGTH, 0);
        for (String option : started.options) {
            if (option.startsWith(":sout=") && option.contains("access=fd")) {
                streamOut(started, Integer.parseInt(option.replaceAll(".*dst=(-?[0-9]+).*", "$1")));
                return;
            }
        }
        handler.postDelayed(tick, TICK);
    }

    /** Writes the media's file to descriptor fd, which stays open (its owner closes it). */
    private void streamOut(Media output, int fd) {
        String path = pathOf(output.location);
        try {
            FileDescriptor out = new FileDescriptor();
            Field number = FileDescriptor.class.getDeclaredField("fd");
            number.setAccessible(true);
            number.setInt(out, fd);
            new FileOutputStream(out).write(Files.readAllBytes(new File(path).toPath()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        handler.post(() -> {
            playing = false;
            fire(Event.EndReached, 0, 0);
        });
    }

    public void pause() {
        opening = null;
        if (!playing) return;
        time = getTime();
        playing = false;
        handler.removeCallbacks(tick);
        fire(Event.Paused, 0, 0);
    }

    public void stop() {
        opening = null;
        if (media == null) return;
        boolean was = playing;
        time = getTime();
        playing = false;
        handler.removeCallbacks(tick);
        if (was || time > 0) fire(Event.Stopped, 0, 0);
    }

    public void release() {
        stop();
        released = true;
        listener = null;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isPlaying() {
        return playing;
    }

    public int getPlayerState() {
        return playing ? 3 : media == null ? 0 : 4;
    }

    /**
     * Any media gives the fixed 60 s length here, whereas LibVLC's player reports the length of
     * the media it has opened.
     */
    public long getLength() {
        return media == null ? -1 : Media.LENGTH;
    }

    public long getTime() {
        if (!playing) return time;
        return Math.min(Media.LENGTH, time + (long) ((SystemClock.uptimeMillis() - resumedAt) * rate));
    }

    public void setTime(long newTime) {
        // With no media there is nothing to seek in, and no event.
        if (media == null) return;
        time = Math.max(0, Math.min(Media.LENGTH, newTime));
        resumedAt = SystemClock.uptimeMillis();
        fire(Event.TimeChanged, time, 0);
        fire(Event.PositionChanged, 0, time / (float) Media.LENGTH);
    }

    public float getPosition() {
        return getTime() / (float) Media.LENGTH;
    }

    public void setPosition(float position) {
        setTime((long) (position * Media.LENGTH));
    }

    public float getRate() {
        return rate;
    }

    public void setRate(float newRate) {
        time = getTime();
        resumedAt = SystemClock.uptimeMillis();
        rate = newRate;
    }

    public int getVolume() {
        return volume;
    }

    /**
     * The volume is only stored and 0 is returned for any value, whereas LibVLC's player passes
     * the volume to its audio output.
     */
    public int setVolume(int newVolume) {
        volume = newVolume;
        return 0;
    }

    public float getScale() {
        return scale;
    }

    public void setScale(float newScale) {
        scale = newScale;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public void setAspectRatio(String ratio) {
        aspectRatio = ratio;
    }

    public void setVideoScale(ScaleType type) {
        videoScale = type;
    }

    public ScaleType getVideoScale() {
        return videoScale;
    }

    public IMedia.VideoTrack getCurrentVideoTrack() {
        return media == null ? null : (IMedia.VideoTrack) media.getTrack(0);
    }

    /**
     * Any media counts one video track here, whereas LibVLC's player counts the media's own video
     * tracks.
     */
    public int getVideoTracksCount() {
        return media == null ? 0 : 1;
    }

    /**
     * Any media gets this same fixed list here, whereas LibVLC's player lists the audio tracks the
     * media actually has.
     */
    public TrackDescription[] getAudioTracks() {
        return media == null ? null : new TrackDescription[] {new TrackDescription(-1, "Disable"), new TrackDescription(1, "Track 1 - [English]")};
    }

    public int getAudioTrack() {
        return audioTrack;
    }

    public boolean setAudioTrack(int id) {
        audioTrack = id;
        return true;
    }

    public TrackDescription[] getSpuTracks() {
        if (spuTracks.isEmpty()) return null;
        List<TrackDescription> list = new ArrayList<>();
        list.add(new TrackDescription(-1, "Disable"));
        list.addAll(spuTracks);
        return list.toArray(new TrackDescription[0]);
    }

    public int getSpuTrack() {
        return spuTrack;
    }

    public boolean setSpuTrack(int id) {
        spuTrack = id;
        return true;
    }

    public long getSpuDelay() {
        return spuDelay;
    }

    public boolean setSpuDelay(long delay) {
        spuDelay = delay;
        return true;
    }

    public boolean addSlave(int type, Uri uri, boolean select) {
        return addSlave(type, uri.toString(), select);
    }

    public boolean addSlave(int type, String location, boolean select) {
        // Only subtitle slaves are taken here, and any other type gives false, whereas LibVLC's
        // player also adds audio slaves.
        if (type != IMedia.Slave.Type.Subtitle) return false;
        int id = spuTracks.size() + 2;
        spuTracks.add(new TrackDescription(id, Uri.decode(location.substring(location.lastIndexOf('/') + 1))));
        if (select) spuTrack = id;
        fire(Event.ESAdded, 2, 0);
        return true;
    }

    public IVLCVout getVLCVout() {
        return vout;
    }

    /**
     * The display manager, subtitle and texture-view arguments are ignored here, whereas LibVLC's
     * player uses them to set up the surfaces in the layout.
     */
    public void attachViews(VLCVideoLayout surfaceFrame, Object displayManager, boolean subtitles, boolean textureView) {
        layout = surfaceFrame;
        fire(Event.Vout, 1, 0);
    }

    public void detachViews() {
        layout = null;
    }

    public void updateVideoSurfaces() {
    }

    private void fire(int type, long arg1, float argf1) {
        EventListener current = listener;
        if (current != null) current.onEvent(new Event(type, arg1, argf1));
    }

    public interface EventListener extends AbstractVLCEvent.Listener<AbstractVLCEvent> {
    }

    public static class Event extends AbstractVLCEvent {
        public static final int MediaChanged = 0x100, Opening = 0x102, Buffering = 0x103, Playing = 0x104,
                Paused = 0x105, Stopped = 0x106, EndReached = 0x109, EncounteredError = 0x10a,
                TimeChanged = 0x10b, PositionChanged = 0x10c, SeekableChanged = 0x10e,
                PausableChanged = 0x10f, LengthChanged = 0x111, Vout = 0x112, ESAdded = 0x114,
                ESDeleted = 0x115, ESSelected = 0x116;

        public Event(int type, long arg1, float argf1) {
            super(type, arg1, argf1);
        }

        public long getTimeChanged() { return arg1; }
        public float getPositionChanged() { return argf1; }
        public long getLengthChanged() { return arg1; }
        public float getBuffering() { return argf1; }
        public int getVoutCount() { return (int) arg1; }
        public int getEsChangedType() { return (int) arg1; }
    }

    public static class TrackDescription {
        public final int id;
        public final String name;

        public TrackDescription(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public enum ScaleType {
        SURFACE_BEST_FIT, SURFACE_FIT_SCREEN, SURFACE_FILL, SURFACE_16_9, SURFACE_4_3, SURFACE_ORIGINAL
    }
}
