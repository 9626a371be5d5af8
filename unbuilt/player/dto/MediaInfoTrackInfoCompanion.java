package player.dto;

/**
 * Returns the shared MediaInfoTrackInfoSerializer instance, used for MediaInfoTrackInfo values.
 */
public final class MediaInfoTrackInfoCompanion {
    public final rb.b_2 serializer() {
        return MediaInfoTrackInfoSerializer.instance;
    }
}
