/*
 * Returns the shared MediaInfoTrackInfoSerializer instance for MediaInfoTrackInfo values.
 */
package player.dto;

public final class MediaInfoTrackInfoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MediaInfoTrackInfoSerializer.instance;
    }
}
