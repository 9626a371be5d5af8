/* Stand-in for AndroidX media's MediaMetadataCompat (served as an AAR, but the code calls it under renamed members): the platform MediaMetadata. */
package android.support.v4.media;

import android.media.MediaMetadata;

public final class MediaMetadataCompat {
    public final MediaMetadata metadata;

    MediaMetadataCompat(MediaMetadata metadata) {
        this.metadata = metadata;
    }

    public static final class Builder {
        private final MediaMetadata.Builder builder = new MediaMetadata.Builder();

        public Builder putString(String key, String value) {
            builder.putString(key, value);
            return this;
        }

        public Builder putLong(String key, long value) {
            builder.putLong(key, value);
            return this;
        }

        public MediaMetadataCompat build() {
            return new MediaMetadataCompat(builder.build());
        }
    }
}
