package player.dto;

import java.util.List;

import kotlinx.serialization.internal.PluginExceptionsKt;

/**
 * The receiver's player state, as it reports it to the sender (PlayerInfoSerializer: length,
 * audioTracks, subtitlesTracks, mediaInfo, audioTrack, spuTrack, spuDelay). The fields keep the
 * names that the sender's player reads them by.
 */
public final class MediaInfo3 {
    public static final PlayerInfoCompanion Companion = new PlayerInfoCompanion();
    public final long seekPosition;
    public final List<String> tracks;
    public final List<String> subtitles;
    public final MediaInfo2 info;
    public final int index;
    public final int count;
    public final long totalLength;

    public MediaInfo3(long length, List<String> audioTracks, List<String> subtitlesTracks, MediaInfo2 mediaInfo, int audioTrack, int spuTrack, long spuDelay) {
        this.seekPosition = length;
        this.tracks = audioTracks;
        this.subtitles = subtitlesTracks;
        this.info = mediaInfo;
        this.index = audioTrack;
        this.count = spuTrack;
        this.totalLength = spuDelay;
    }

    /** Decoder path: every one of the seven fields must have been read. */
    public MediaInfo3(int seen1, long length, List<String> audioTracks, List<String> subtitlesTracks, MediaInfo2 mediaInfo, int audioTrack, int spuTrack, long spuDelay) {
        this(length, audioTracks, subtitlesTracks, mediaInfo, audioTrack, spuTrack, spuDelay);
        if ((127 & seen1) != 127) {
            PluginExceptionsKt.throwMissingFieldException(seen1, 127, PlayerInfoSerializer.descriptor);
        }
    }
}
