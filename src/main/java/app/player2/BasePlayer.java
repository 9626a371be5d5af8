/*
 * Abstract player that holds the current media source, title and settings, and runs source changes
 * and release through a fixed order of hooks that subclasses implement. setSource detaches any
 * previous SourceBinding and calls disconnect. It then stores the new source, settings and title,
 * attaches the new source if it is a SourceBinding, and calls startLoading. release runs the same
 * detach and disconnect once, then calls onReleased. While the released flag is set, both methods
 * return at once. The abstract methods expose position, track, file and volume control for each
 * backend.
 */
package app.player2;

import app.playback.BasePlaybackService;

import java.io.File;
import java.util.List;

import mediasource.SourceBinding;

import player.dto.MediaInfo2;
import player.dto.PlayerSettings;
import player.dto.VideoSize;

import proxy.MediaSource;

public abstract class BasePlayer {
    public final PlaybackListener callbacks;
    /**
     * Set by release and never cleared here. setSource and release both check it before doing
     * anything.
     */
    public boolean released;
    public MediaSource source;
    public String title;
    public PlayerSettings queue;

    public BasePlayer(BasePlaybackService callback) {
        callbacks = callback;
    }

    public final void setSource(MediaSource src, String title, PlayerSettings item) {
        if (released) return;
        MediaSource current = source;
        SourceBinding binding = null;
        // disconnect runs only when a source was already set, so the first setSource goes straight
        // to attaching and loading.
        if (current != null) {
            SourceBinding currentBinding = current instanceof SourceBinding ? (SourceBinding) current : null;
            if (currentBinding != null) currentBinding.detach();
            disconnect();
        }
        source = src;
        queue = item;
        this.title = title;
        if (src instanceof SourceBinding) binding = (SourceBinding) src;
        if (binding != null) binding.attach();
        startLoading();
    }

    public final void release() {
        if (released) return;
        released = true;
        SourceBinding binding = source instanceof SourceBinding ? (SourceBinding) source : null;
        if (binding != null) binding.detach();
        disconnect();
        onReleased();
    }

    public abstract void seekTo(long position);

    public abstract int getIndex();

    public abstract void setIndex(int index);

    public abstract int getCount();

    public abstract long getSeekPosition();

    public abstract long getTotalLength();

    public abstract long getPosition();

    public abstract void setPosition(long position);

    public abstract int getState();

    public abstract boolean isPlaying();

    public abstract void refresh();

    public abstract void pause();

    public abstract void startLoading();

    public abstract void disconnect();

    public abstract void onReleased();

    public abstract void load();

    public abstract VideoSize getFormat();

    public abstract List getTracks();

    public abstract List getFiles();

    public abstract List getSubtitles();

    public abstract void setRepeatMode(int repeatMode);

    public abstract String getDeviceName();

    public abstract boolean addFile(File file);

    public abstract void setAudioTrack(int audioTrack);

    /**
     * By default resetVolume and setVolume do nothing; a subclass must override them to change
     * volume.
     */
    public void resetVolume() {
    }

    public void setVolume(int volume) {
    }

    public abstract MediaInfo2 getInfo();
}
