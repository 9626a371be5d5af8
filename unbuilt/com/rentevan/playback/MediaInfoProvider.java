/*
 * Probes a Media for its track lists, length, rate, aspect ratio and titles by playing it on a
 * private libVLC player whose audio goes to the "dummy" output. The constructor wires up the
 * player, request() starts playback, and onEvent, on the player's event thread, snapshots the
 * values through updateInfo. Once a positive length is known, or substituted, the player is paused
 * and then stopped and released on a background thread, and the callback fires gotMediaInfo. The
 * getters return the last snapshot, so they give null or -1 until an event has filled them.
 */
package com.rentevan.playback;

import com.rentevan.vlc.VLCInstance;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

public class MediaInfoProvider implements MediaPlayer.EventListener {

    /**
     * Fallback length in ms: 1000 * 60 * 30 = 1,800,000, which is 30 minutes.
     */
    private static final int DEFAULT_LENGTH = 1000 * 60 * 30;

    public interface MediaInfoCallback {
        void gotMediaInfo();
    }

    private MediaInfoCallback cb;

    private MediaPlayer mediaPlayer = null;

    private MediaPlayer.TrackDescription[] audioTracks = null;
    private MediaPlayer.TrackDescription[] videoTracks = null;
    private MediaPlayer.TrackDescription[] spuTracks = null;
    /**
     * -1 means not yet known; any positive value ends the probe and triggers teardown on the next
     * relevant event.
     */
    private long length = -1;
    private float rate = 0;
    private String aspectRatio = null;
    private MediaPlayer.Title[] titles = null;

    /**
     * Becomes non-null on the first teardown so that later events cannot start a second stop
     * thread.
     */
    private Thread stopThread = null;


    public MediaInfoProvider (Media media) {
        LibVLC libvlc = VLCInstance.getLibVlcInstance();

        stopThread = null;

        //Create a new media player
        mediaPlayer = new MediaPlayer(libvlc);
        mediaPlayer.setVideoTrackEnabled(true);
        mediaPlayer.setEventListener(this);

        mediaPlayer.setAudioOutput("dummy");


        mediaPlayer.setMedia(media);

    }

    /**
     * Results arrive later through onEvent; nothing happens once the player has been released.
     */
    public void request () {
        if (mediaPlayer != null) {
            mediaPlayer.play();
        }
    }

    public void setCallback (MediaInfoCallback cb) {
        this.cb = cb;
    }

    /**
     * Callers check that mediaPlayer is non-null first, because every line dereferences it.
     */
    private void updateInfo () {
        audioTracks = mediaPlayer.getAudioTracks();
        videoTracks = mediaPlayer.getVideoTracks();
        spuTracks = mediaPlayer.getSpuTracks();
        length = mediaPlayer.getLength();
        rate = mediaPlayer.getRate();
        aspectRatio = mediaPlayer.getAspectRatio();
        titles = mediaPlayer.getTitles();
    }

    private void clearMediaPlayer () {

        if (stopThread != null) return;

        // The pause happens on the event thread so output halts at once, while the stop and
        // release calls run on the worker.
        mediaPlayer.pause();

        // Stop and release the player off the event thread
        stopThread = new Thread(new Runnable() {
            @Override
            public void run() {
                if (mediaPlayer != null) {

                    mediaPlayer.stop();

                    mediaPlayer.setEventListener(null);

                    if (mediaPlayer != null) {
                        mediaPlayer.release();
                    }

                    // From here on onEvent ignores all events, because each branch requires
                    // mediaPlayer to be non-null.
                    mediaPlayer = null;
                }
            }
        });
        stopThread.setName("MediaInfoFinalizer");

        stopThread.start();
    }

    @Override
    public void onEvent(MediaPlayer.Event event) {
        // A Playing event can still report a length of 0 or -1; in that case the probe waits for
        // time or position events.
        if (mediaPlayer != null && event.type == MediaPlayer.Event.Playing) {
            updateInfo();

            if (length > 0) {
                clearMediaPlayer();
            }

            if(cb != null && length > 0) {
                cb.gotMediaInfo();
            }

        } else if (
                mediaPlayer != null && event.type == MediaPlayer.Event.PositionChanged ||
                        mediaPlayer != null && event.type == MediaPlayer.Event.TimeChanged) {
            if (length <= 0) {
                // With no length yet, once more than 5 s have played (for example 5,200 ms) the
                // 30-minute fallback is used instead of polling again.
                if (mediaPlayer.getTime() > 5000) {
                    length = DEFAULT_LENGTH;
                } else {
                    updateInfo();
                }

                if(cb != null && length > 0)  {
                    cb.gotMediaInfo();
                }
            }

            if (length > 0) {
                clearMediaPlayer();
            }

        } else if (mediaPlayer != null && event.type == MediaPlayer.Event.EncounteredError) {

            clearMediaPlayer();

            // If a real length was already found, the error only tears down; otherwise the
            // fallback length is reported so the caller still gets gotMediaInfo.
            if (length > 0) return;

            length = DEFAULT_LENGTH;
            if (cb != null) {
                cb.gotMediaInfo();
            }

        }
    }



    public MediaPlayer.TrackDescription[] getAudioTracks() {
        return audioTracks;
    }

    public MediaPlayer.TrackDescription[] getVideoTracks() {
        return videoTracks;
    }

    public MediaPlayer.TrackDescription[] getSpuTracks() {
        return spuTracks;
    }

    public long getLength() {
        return length;
    }

    public float getRate() {
        return rate;
    }

    public String getAspectRatio() {
        return aspectRatio;
    }

    public MediaPlayer.Title[] getTitles() {
        return titles;
    }
}
