/*
 * Runs a libVLC player whose media is re-encoded as it plays and written into a file descriptor
 * taken from a ConversionSession. createMedia builds the base media, then adds a transcode
 * stream-output chain sized by the quality level. handleEvent runs one pending callback on the
 * Playing event. On EndReached it completes the session and releases the player. It swallows time
 * and position updates and passes other events to the base class. onReleased frees the player's
 * own LibVLC instance and drops the session, so later events return early.
 */
package app.player2;

import kotlin.jvm.internal.Intrinsics;
import com.rentevan.providers.player.PlayerOptions;
import com.rentevan.providers.player.PlayerPreferences;

import app.cast2.ConversionSession;

import org.videolan.libvlc.LibVLC;
import org.videolan.libvlc.Media;
import org.videolan.libvlc.MediaPlayer;

import kotlin.jvm.functions.Function0;

public final class TranscodingVlcPlayer extends VlcMediaPlayer {
    /**
     * Runs once on the next Playing event; handleEvent clears it before invoking, so an event
     * raised during the callback cannot run it again.
     */
    public Function0 pendingCallback;
    /**
     * Supplies the output descriptor for createMedia and is completed at EndReached; null means
     * released, and handleEvent then ignores every event.
     */
    public ConversionSession session;
    /**
     * Expected range 1 to 4; createMedia throws for any other value.
     */
    public final int quality;

    public TranscodingVlcPlayer( final ConversionSession session,  final int n, final String subtitleAlign) {
        // Passes no service listener and a LibVLC built only for this player from the stored
        // subtitle size, bold, color and background preferences, plus the given alignment.
        // onReleased frees that LibVLC instance.
        super(null,
                PlayerPreferences.createLibVlc(
                        new PlayerOptions(
                                PlayerPreferences.preferences.getString("subtitles_size", "16"),
                                PlayerPreferences.preferences.getBoolean("subtitles_bold", false),
                                PlayerPreferences.preferences.getString("subtitles_color", "16777215"),
                                PlayerPreferences.preferences.getBoolean("subtitles_background", false),
                                subtitleAlign,
                                PlayerPreferences.preferences.getBoolean("force_opengl_es2_usage", false)
                        )
                )
        );
        PlayerPreferences.preferences.getString("subtitles_text_encoding", "UTF-8");
        this.session = session;
        this.quality = n;
    }

    /**
     * Builds one libVLC ":sout" option: MP3 audio at 320 kbit/s, H.264 video with the given x264
     * preset and crf, capped width and height, and subtitles drawn into the video, muxed live to
     * Matroska on descriptor n. For example, (7, "ultrafast", "23", "858", "644") ends with
     * "dst=7}".
     */
    public static String transcodeOption( final int n, final String s, final String s2, final String s3, final String s4) {
        return new StringBuilder(":sout=#transcode{acodec=mp3,ab=320,vcodec=h264,venc=x264{preset=").append(s).append(",crf=").append(s2)
                .append("},width=").append(s3).append(",maxheight=").append(s4)
                .append(",soverlay}:proxy:std{access=fd,mux=avformat{mux=matroska,options={live=1},reset-ts},dst=").append(n)
                .append("}").toString();
    }

    @Override
    public final Media createMedia() {
        final ConversionSession session = this.session;
        if (session == null) return null;
        final int fd;
        // Without an open descriptor the chain is given -1 as its destination.
        if (session.descriptor != null) {
            fd = session.descriptor.getFd();
        }
        else {
            fd = -1;
        }
        // The base media already carries the source, start-paused and encoding options; the
        // options below are added on top of it.
        final Media media = super.createMedia();
        if (media == null) return null;
        // Qualities 1 (lowest) to 4 (high).
        switch (this.quality - 1) {
            // Quality 0, 5 or any value outside 1 to 4 lands here. Quality 4 maps to case 3:
            // veryfast, crf 21, up to 1920x1440.
            default:
                throw new kotlin.NoWhenBranchMatchedException();
            case 3:
                media.addOption(transcodeOption(fd, "veryfast", "21", "1920", "1440"));
                break;
            case 2:
                media.addOption(transcodeOption(fd, "veryfast", "23", "1920", "1440"));
                break;
            case 1:
                media.addOption(transcodeOption(fd, "ultrafast", "23", "1280", "960"));
                break;
            case 0:
                media.addOption(transcodeOption(fd, "ultrafast", "23", "858", "644"));
                break;
        }
        // Keeps the stream-output chain open across media and streams only the selected elementary
        // streams rather than every track.
        media.addOption(":no-sout-all");
        media.addOption(":sout-keep");
        return media;
    }

    @Override
    public final void handleEvent( final MediaPlayer.Event event) {
        Intrinsics.checkNotNullParameter(event, "event");
        if (this.session == null) return;
        final int type = event.type;
        // 260 is Playing. Its pending callback runs here, and then the event still reaches the
        // base class below.
        if (type != 260) {
            // 265 is EndReached. The session is completed and the player released. The event is
            // not forwarded, so the base handling (resetting the position, logging the analytics
            // event, updating the service) does not run for this player.
            if (type == 265) {
                final ConversionSession session = this.session;
                if (session != null) {
                    session.complete();
                }
                this.release();
                return;
            }
            // 267 and 268 are TimeChanged and PositionChanged. They are dropped, so the base class
            // never stores a position or notifies its listener for them.
            if (type == 268 || type == 267) {
                return;
            }
        } else {
            final Function0 pendingCallback = this.pendingCallback;
            if (pendingCallback != null) {
                this.pendingCallback = null;
                pendingCallback.invoke();
            }
        }
        super.handleEvent(event);
    }

    @Override
    public final void onReleased() {
        // Read before the base teardown so this player's own LibVLC instance can be released
        // afterwards.
        final LibVLC libVlc = this.libVlc;
        super.onReleased();
        if (libVlc != null) {
            libVlc.release();
        }
        // With no session, handleEvent returns at once for any event that still arrives.
        this.session = null;
    }
}
