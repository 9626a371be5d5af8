package player.dto;

/**
 * Returns the shared MediaInfoSerializer instance, used for MediaInfo2 values.
 */
public final class MediaInfoCompanion {
    public final rb.b_2 serializer() {
        return MediaInfoSerializer.instance;
    }
}
