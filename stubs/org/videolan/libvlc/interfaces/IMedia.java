/* Stand-in for LibVLC's media interface (see LibVLC): its track types and meta ids. */
package org.videolan.libvlc.interfaces;

public interface IMedia {
    int getTrackCount();

    Track getTrack(int index);

    String getMeta(int id);

    long getDuration();

    void release();

    class Track {
        public static final int Unknown = -1, Audio = 0, Video = 1, Text = 2;
        public final int type;
        public final String codec;
        public final String language;
        public final String description;
        public final int bitrate;

        protected Track(int type, String codec, String language, String description, int bitrate) {
            this.type = type;
            this.codec = codec;
            this.language = language;
            this.description = description;
            this.bitrate = bitrate;
        }
    }

    class VideoTrack extends Track {
        public final int width, height, frameRateNum, frameRateDen;
        public int sarNum = 1, sarDen = 1, orientation;

        public VideoTrack(String codec, int width, int height, int frameRateNum, int frameRateDen) {
            // Every VideoTrack in this stub gets null language and description and zero bitrate,
            // whereas in LibVLC these fields are filled from the parsed media.
            super(Video, codec, null, null, 0);
            this.width = width;
            this.height = height;
            this.frameRateNum = frameRateNum;
            this.frameRateDen = frameRateDen;
        }
    }

    class AudioTrack extends Track {
        public final int channels, rate;

        public AudioTrack(String codec, String language, int channels, int rate) {
            super(Audio, codec, language, null, 0);
            this.channels = channels;
            this.rate = rate;
        }
    }

    class SubtitleTrack extends Track {
        public final String encoding;

        public SubtitleTrack(String codec, String language, String encoding) {
            super(Text, codec, language, null, 0);
            this.encoding = encoding;
        }
    }

    class Meta {
        public static final int Title = 0, Artist = 1, Genre = 2, Album = 4, Date = 8, Description = 6, URL = 10;
    }

    class Slave {
        public static class Type {
            public static final int Subtitle = 0, Audio = 1;
        }
    }
}
